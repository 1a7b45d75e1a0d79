/*
 * Base style node for image layers that maps string-keyed attributes to fields and subclass hooks.
 * Priority, value and value array are stored and mark the node dirty. Transform and scale type go
 * straight to the abstract applyMatrix and setScaleType. The stored value reaches applyPending
 * only on the next clearLayoutState, once for each change.
 */
package com.qq.e.dl.l.o.gif;

import expression.CommandArgs;

import app.delegate.ViewNode;

import org.json.JSONArray;

public abstract class ImageLayerBase extends ViewNode {

    public int scaleType;
    public boolean dirty;
    public Object pendingValue;
    public int priority;
    public JSONArray valueArray;

    public int getScaleType() {
        return scaleType;
    }

    public abstract void setScaleType(int scaleType);

    public abstract void applyMatrix(float[] matrix);

    @Override
    public boolean applyAttribute(String name, CommandArgs value) {
        switch (name) {
            case NAME.PRIORITY:
                priority = value.intValue();
                break;
            case NAME.VALUE:
                pendingValue = value.value();
                break;
            case NAME.VALUE_ARRAY:
                valueArray = (JSONArray) value.value();
                break;
            case NAME.TRANSFORM:
                // A non-array or empty transform is consumed (returns true) without marking the
                // node dirty.
                if (!(value.value() instanceof JSONArray)) {
                    return true;
                }
                JSONArray array = (JSONArray) value.value();
                if (array.length() == 0) {
                    return true;
                }
                // Missing entries default to 0, 0, 1, 1, the same set the identity check below
                // rejects.
                float[] matrix = new float[4];
                matrix[0] = (float) array.optDouble(0, 0);
                matrix[1] = (float) array.optDouble(1, 0);
                matrix[2] = (float) array.optDouble(2, 1);
                matrix[3] = (float) array.optDouble(3, 1);

                // identity and degenerate values are ignored
                if (matrix[0] == 1 || matrix[1] == 1
                        || matrix[2] == 0 || matrix[3] == 0
                        || (matrix[0] == 0 && matrix[1] == 0 && matrix[2] == 1 && matrix[3] == 1)) {
                    return true;
                }

                applyMatrix(matrix);
                return true;
            case NAME.SCALE_TYPE:
                // The scale type is applied at once and returns before the dirty flag is set.
                scaleType = value.intValue();
                setScaleType(scaleType);
                return true;

            default:
                // Unknown keys go to ViewNode and skip the dirty flag.
                return super.applyAttribute(name, value);

        }
        // Reached only by the priority, value and value array cases.
        dirty = true;
        return true;
    }

    public abstract void applyPending(Object pendingValue);

    @Override
    public void clearLayoutState() {
        super.clearLayoutState();
        // The flag is cleared first, so each change triggers at most one applyPending call across
        // repeated layout clears.
        if (dirty) {
            dirty = false;
            applyPending(pendingValue);
        }
    }

    private interface NAME {
        String PRIORITY = "94";
        String VALUE = "91";
        String VALUE_ARRAY = "95";
        String TRANSFORM = "96";
        String SCALE_TYPE = "93";
    }

}
