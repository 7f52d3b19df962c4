package com.velsavan.utils.hud.builders;

import com.velsavan.utils.hud.ProgressBar;

/**
 * Builds a ProgressBar from two regions; bar is drawn at (barX, barY) over bg.
 */
public class PBB extends AbstractActorBuilder<ProgressBar> {
	public String bg;
	public String bar;
	public float barX, barY;
	public float percent;

	public static PBB New() {
		return new PBB();
	}

	public PBB() {
		this.bg = "";
		this.bar = "";
	}

	@Override
	public ProgressBar build() {
		ProgressBar pb = new ProgressBar(adapter.getRegion(this.bg), adapter.getRegion(this.bar), this.barX, this.barY);
		applyCommonProps(pb);
		if (this.percent > 0) pb.setPercent(this.percent, false);
		return pb;
	}
}
