// Stand-in for the crystalrangeseekbar library, which no registry here serves: a two-thumb range bar that keeps a
// min/max selection within its bounds, draws it, follows touches, and tells its listeners.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarFinalValueListener;

public class CrystalRangeSeekbar extends View {

    private float minValue = 0;
    private float maxValue = 100;
    private float selectedMin = minValue;
    private float selectedMax = maxValue;
    private float startMin = minValue;
    private float startMax = maxValue;
    private OnRangeSeekbarChangeListener changeListener;
    private OnRangeSeekbarFinalValueListener finalValueListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only min_value and max_value are read here; the library's other attributes, such as
        // min_start_value, steps and the bar and thumb colours, are ignored, so in this stub the
        // bar starts fully selected and always draws grey with a red range.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("min_value".equals(attrs.getAttributeName(i))) {
                minValue = attrs.getAttributeFloatValue(i, minValue);
            } else if ("max_value".equals(attrs.getAttributeName(i))) {
                maxValue = attrs.getAttributeFloatValue(i, maxValue);
            }
        }
        selectedMin = startMin = minValue;
        selectedMax = startMax = maxValue;
    }

    public CrystalRangeSeekbar setMinValue(float value) {
        minValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxValue(float value) {
        maxValue = value;
        return this;
    }

    public CrystalRangeSeekbar setMinStartValue(float value) {
        startMin = value;
        return this;
    }

    public CrystalRangeSeekbar setMaxStartValue(float value) {
        startMax = value;
        return this;
    }

    public void apply() {
        selectedMin = Math.max(minValue, Math.min(startMin, maxValue));
        selectedMax = Math.min(maxValue, Math.max(startMax, selectedMin));
        changed();
    }

    public Number getSelectedMinValue() {
        return Math.round(selectedMin);
    }

    public Number getSelectedMaxValue() {
        return Math.round(selectedMax);
    }

    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        changeListener = listener;
        changed();
    }

    public void setOnRangeSeekbarFinalValueListener(OnRangeSeekbarFinalValueListener listener) {
        finalValueListener = listener;
    }

    private void changed() {
        if (changeListener != null) {
            changeListener.valueChanged(getSelectedMinValue(), getSelectedMaxValue());
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        float value = minValue + (event.getX() - getPaddingLeft()) / width * (maxValue - minValue);
        value = Math.max(minValue, Math.min(maxValue, value));
        if (Math.abs(value - selectedMin) <= Math.abs(value - selectedMax)) {
            selectedMin = Math.min(value, selectedMax);
        } else {
            selectedMax = Math.max(value, selectedMin);
        }
        changed();
        if (event.getAction() == MotionEvent.ACTION_UP && finalValueListener != null) {
            finalValueListener.finalValue(getSelectedMinValue(), getSelectedMaxValue());
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float y = getHeight() / 2f;
        float range = Math.max(1, maxValue - minValue);
        float x1 = left + (selectedMin - minValue) / range * width;
        float x2 = left + (selectedMax - minValue) / range * width;
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(left, y - 2, left + width, y + 2, paint);
        paint.setColor(Color.RED);
        canvas.drawRect(x1, y - 2, x2, y + 2, paint);
        canvas.drawCircle(x1, y, 12, paint);
        canvas.drawCircle(x2, y, 12, paint);
    }
}
