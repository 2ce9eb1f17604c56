// Stand-in for crystalrangeseekbar's final-value listener (see widgets/CrystalRangeSeekbar.java).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarFinalValueListener {
    void finalValue(Number minValue, Number maxValue);
}
