/*
 * Mutable holder of seven cost figures, each a double, written through setters and read through
 * getters or printed together by toString.
 */
package com.sylerio.clothcosting.model;

public class CostBreakdown {

	private double weavingCost;
	private double wastage;
	private double margin;
	private double shortage;
	private double finishing;
	private double bleaching;
	private double netCost;

	/**
	 * Fields are left at Java's default of 0.0, so a new breakdown reads as all zeros until its
	 * setters are called.
	 */
	public CostBreakdown() {
	}

	public double getFinishing() {
		return finishing;
	}

	public void setMargin(double margin) {
		this.margin = margin;
	}

	public double getWastage() {
		return wastage;
	}

	public void setFinishing(double finishing) {
		this.finishing = finishing;
	}

	public double getShortage() {
		return shortage;
	}

	public void setWastage(double wastage) {
		this.wastage = wastage;
	}

	public double getBleaching() {
		return bleaching;
	}

	public void setShortage(double shortage) {
		this.shortage = shortage;
	}

	public double getWeavingCost() {
		return weavingCost;
	}

	public void setBleaching(double bleaching) {
		this.bleaching = bleaching;
	}

	public void setWeavingCost(double weavingCost) {
		this.weavingCost = weavingCost;
	}

	@Override
	public String toString() {
		// Prints wastage, bleaching, netCost, shortage and weavingCost in that order; margin and
		// finishing are not part of the text, and netCost has no setter here, so it prints as 0.0.
		return (new StringBuilder()).append("wastage ").append(wastage)
				.append(" bleaching ").append(bleaching).append(" netCost ")
				.append(netCost).append(" shortage ").append(shortage)
				.append(" weavingCost ").append(weavingCost).toString();
	}
}
