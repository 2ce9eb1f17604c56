// Stand-in for crystalrangeseekbar's change listener (see widgets/CrystalRangeSeekbar.java).
package com.crystal.crystalrangeseekbar.interfaces;

public interface OnRangeSeekbarChangeListener {
    void valueChanged(Number minValue, Number maxValue);
}
