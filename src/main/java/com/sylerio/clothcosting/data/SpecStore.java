/*
 * Shared, process-wide lists of cost and yarn specs, built once when the class loads and open to
 * direct reads and changes from any code.
 */
package com.sylerio.clothcosting.data;

import com.sylerio.clothcosting.model.CostBreakdown;
import com.sylerio.clothcosting.model.WarpSpec;
import com.sylerio.clothcosting.model.WeftSpec;

import java.util.ArrayList;
import java.util.List;

public class SpecStore {

	public static List<CostBreakdown> costSummaries;
	public static List<WarpSpec> warpSpecs;
	public static List<WeftSpec> weftSpecs;

	static {
		costSummaries = new ArrayList<CostBreakdown>();
		warpSpecs = new ArrayList<WarpSpec>();
		weftSpecs = new ArrayList<WeftSpec>();
		costSummaries.add(new CostBreakdown());
		// One loop fills both lists: every pass adds a weft spec, but only passes 0 to 4 add a
		// warp spec, giving eight weft specs and five warp specs.
		for (int i = 0; i < 8; i++) {
			weftSpecs.add(new WeftSpec());
			if (i < 5) {
				warpSpecs.add(new WarpSpec());
			}
		}

	}
}
