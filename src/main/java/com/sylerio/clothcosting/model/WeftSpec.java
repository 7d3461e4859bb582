/*
 * Mutable record for one weft entry, holding rate, weight and cost as doubles and den, pick and
 * width as ints, each set and read through its own accessor.
 */
package com.sylerio.clothcosting.model;

public class WeftSpec {

	private double rate;
	private int den;
	private int pick;
	private double weight;
	private double cost;
	private int width;

	/**
	 * Every field is set to zero, so a spec created here reads as all zeros until its setters are
	 * called.
	 */
	public WeftSpec() {
		cost = 0.0D;
		den = 0;
		pick = 0;
		rate = 0.0D;
		weight = 0.0D;
		width = 0;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setDen(int den) {
		this.den = den;
	}

	public int getDen() {
		return den;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public void setPick(int pick) {
		this.pick = pick;
	}

	public int getPick() {
		return pick;
	}

	public double getWeight() {
		return weight;
	}

	public double getCost() {
		return cost;
	}

	@Override
	public String toString() {
		// Prints all six fields, in the order cost, den, pick, weight, rate, width, with no space
		// between "cost" and its value.
		return (new StringBuilder()).append("cost").append(cost).append(" den ")
				.append(den).append(" pick ").append(pick).append(" weight ")
				.append(weight).append(" rate ").append(rate).append(" width ")
				.append(width).toString();
	}
}
