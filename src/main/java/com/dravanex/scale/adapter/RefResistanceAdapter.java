/*
 * Subclasses supply an int reference and an int range for primary and secondary resistance.
 */
package com.dravanex.scale.adapter;

public abstract class RefResistanceAdapter {
    abstract public  int getResistanceRef();
    abstract public  int getSecResistanceRef();
    abstract public int getResistanceRange();
    abstract public int getSecResistanceRange();
}
