/*
 * Fixed implementation that returns zero for both reference values and 60 for both ranges.
 */
package com.dravanex.scale.adapter;

public class DefaultRefResistanceAdapter extends RefResistanceAdapter {
    @Override
    public int getResistanceRef() {
        return 0;
    }

    @Override
    public int getSecResistanceRef() {
        return 0;
    }

    @Override
    public int getResistanceRange() {
        // The primary and secondary ranges are kept equal.
        return 60;
    }

    @Override
    public int getSecResistanceRange() {
        return 60;
    }
}
