/*
 * Mutable record for one warp entry, holding rate, weight and cost as doubles and den, ends and
 * len as ints, each set and read through its own accessor.
 */
package com.sylerio.clothcosting.model;

public class WarpSpec {

	private double rate;
	private int den;
	private double weight;
	private double cost;
	private int ends;
	private int len;

	/**
	 * Every field is set to zero, so a spec created here reads as all zeros until its setters are
	 * called.
	 */
	public WarpSpec() {
		cost = 0.0D;
		den = 0;
		ends = 0;
		len = 0;
		rate = 0.0D;
		weight = 0.0D;
	}

	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setEnds(int ends) {
		this.ends = ends;
	}

	public int getEnds() {
		return ends;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setDen(int den) {
		this.den = den;
	}

	public int getDen() {
		return den;
	}

	public void setCost(double cost) {
		this.cost = cost;
	}

	public void setLen(int len) {
		this.len = len;
	}

	public int getLen() {
		return len;
	}

	public double getWeight() {
		return weight;
	}

	public double getCost() {
		return cost;
	}

	@Override
	public String toString() {
		// Prints cost, den, ends, len and rate; weight is not included, and no space separates
		// "cost" from its value.
		return (new StringBuilder()).append("cost").append(cost).append(" den ")
				.append(den).append(" ends ").append(ends).append(" len ")
				.append(len).append(" rate ").append(rate).toString();
	}
}
