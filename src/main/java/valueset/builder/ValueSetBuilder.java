/*
 * Builds read-only ValueSets over an int-keyed SparseArray, with an optional parent set that
 * answers keys missing locally. Typed put methods store boxed values or lazy getters, and the
 * typed reads in ValueSetImpl accept only the exact boxed type, falling back to a default.
 * DefaultBridge answers every call with a zero or false of the requested type and exposes the
 * shared EMPTY set.
 */
package valueset.builder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.HashSet;
import java.util.Set;

public class ValueSetBuilder {
    public ValueSet parent;
    /**
     * The same array is passed to every set built from this builder, so later puts show up in sets
     * already built.
     */
    public final SparseArray<Object> values;
    public static final ValueSet EMPTY;
    /**
     * Declared before the static block, but its values() method reads EMPTY only when called,
     * after class setup has finished.
     */
    public static final Bridge DEFAULT_BRIDGE = new DefaultBridge();

    public ValueSetBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    public ValueSetBuilder(SparseArray<Object> values, ValueSet parent) {
        this.values = values;
        this.parent = parent;
    }

    public static final ValueSetBuilder create() {
        return new ValueSetBuilder(new SparseArray<Object>());
    }

    public static final ValueSetBuilder createWithParent(ValueSet parent) {
        return new ValueSetBuilder(new SparseArray<Object>(), parent);
    }

    public static final ValueSetBuilder createWithCapacity(int capacity) {
        return new ValueSetBuilder(new SparseArray<Object>(capacity));
    }

    public ValueSetBuilder putObject(int key, Object v) {
        this.values.put(key, v);
        return this;
    }

    public ValueSetBuilder putString(int key, String v) {
        this.values.put(key, v);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float v) {
        this.values.put(key, Float.valueOf(v));
        return this;
    }

    public ValueSetBuilder putInt(int key, int v) {
        // Stored boxed as Integer, so only intValue reads it back; longValue on the same key
        // returns its default, because the type check needs exactly Long.
        this.values.put(key, v);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean v) {
        this.values.put(key, v);
        return this;
    }

    public ValueSetBuilder putLong(int key, long v) {
        this.values.put(key, Long.valueOf(v));
        return this;
    }

    public ValueSetBuilder putDouble(int key, double v) {
        this.values.put(key, Double.valueOf(v));
        return this;
    }

    /**
     * The getter is stored as is and runs on each typed read, so the value is computed at read
     * time, not at put time.
     */
    public ValueSetBuilder putIntegerGetter(int key, IntegerGetter getter) {
        this.values.put(key, getter);
        return this;
    }

    public ValueSet build() {
        return new ValueSetImpl(this.values, this.parent);
    }

    static {
        // Capacity 0 gives a shared empty set with no parent, so its size and isEmpty report 0 and
        // true.
        EMPTY = createWithCapacity(0).build();
    }

    public static final class DefaultBridge implements Bridge {
        public DefaultBridge() {
        }

        @Override
        public <T> T call(int key, ValueSet params, Class<T> returnType) {
            if (returnType != Boolean.class) {
                if (returnType != Integer.TYPE && returnType != Integer.class) {
                    if (returnType != Long.TYPE && returnType != Long.class) {
                        if (returnType != Double.TYPE && returnType != Double.class) {
                            // Only Boolean.class yields FALSE; any other type not listed, such as
                            // String, yields null.
                            return returnType != Float.TYPE && returnType != Float.class ? null : (T) new Float(0.0F);
                        } else {
                            return (T) new Double(0.0D);
                        }
                    } else {
                        return (T) new Long(0L);
                    }
                } else {
                    return (T) new Integer(0);
                }
            } else {
                return (T) Boolean.FALSE;
            }
        }

        @Override
        public ValueSet values() {
            return ValueSetBuilder.EMPTY;
        }
    }

    /**
     * Each read checks the local array first and asks the parent only when the local lookup gives
     * null, which covers both absent keys and keys stored with null.
     */
    public static final class ValueSetImpl implements ValueSet {
        public ValueSet parent;
        public final SparseArray<Object> values;
        /**
         * -1 means not yet counted; keys() sets it each time it runs, and size() reuses it after
         * the first count.
         */
        public int cachedSize = -1;

        public ValueSetImpl(SparseArray<Object> values, ValueSet parent) {
            this.values = values;
            this.parent = parent;
        }

        @Override
        public boolean isEmpty() {
            return this.size() <= 0;
        }

        @Override
        public Set<Integer> keys() {
            int count = this.values.size();
            HashSet<Integer> keys = new HashSet<>();

            for(int i = 0; i < count; ++i) {
                int key = this.values.keyAt(i);
                keys.add(key);
            }

            // The HashSet merges the parent's keys, so a key present in both counts once; for
            // example, local {1,2} and parent {2,3} give size 3.
            if (this.parent != null) {
                keys.addAll(this.parent.keys());
            }

            this.cachedSize = keys.size();
            return keys;
        }

        @Override
        public int size() {
            if (this.cachedSize < 0) {
                this.keys();
            }

            return this.cachedSize;
        }

        @Override
        public String stringValue(int key) {
            return this.stringValue(key, (String)null);
        }

        @Override
        public int intValue(int key) {
            return this.intValue(key, 0);
        }

        @Override
        public long longValue(int key) {
            return this.longValue(key, 0L);
        }

        @Override
        public float floatValue(int key) {
            return this.floatValue(key, 0.0F);
        }

        @Override
        public double doubleValue(int key) {
            // Unlike the other typed reads, there is no default argument, so a missing or wrongly
            // typed value yields 0.0.
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.doubleValue(key);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                return v instanceof Double ? (Double)v : (double)0.0F;
            }
        }

        @Override
        public boolean booleanValue(int key) {
            return this.booleanValue(key, false);
        }

        @Override
        public <T> T objectValue(int key, Class<T> clazz) {
            // A local value of the wrong class returns null without asking the parent, because the
            // parent is consulted only when the local value is null.
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.objectValue(key, clazz);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                return clazz.isInstance(v) ? (T)v : null;
            }
        }

        @Override
        public <T> T[] arrayValue(int key, Class<T> clazz) {
            // The raw stored object is checked here, so a ValueGetter is not run. An int[] asked
            // for as Integer.class returns null, because the primitive int component type is not
            // assignable to Integer.
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.arrayValue(key, clazz);
            } else {
                if (v != null) {
                    Class clazzValue = v.getClass();
                    if (clazzValue.isArray() && clazz.isAssignableFrom(clazzValue.getComponentType())) {
                        return (T[]) v;
                    }
                }

                return null;
            }
        }

        @Override
        public boolean containsKey(int key) {
            // Uses indexOfKey rather than get, so a key stored locally with a null value still
            // counts as present.
            int i = this.values.indexOfKey(key);
            if (i < 0 && this.parent != null) {
                return this.parent.containsKey(key);
            } else {
                return i >= 0;
            }
        }

        @Override
        public String stringValue(int key, String defValue) {
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.stringValue(key, defValue);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                // For example, if key 3 holds Integer 9, stringValue(3, "x") returns "x" without
                // checking the parent.
                return v instanceof String ? v.toString() : defValue;
            }
        }

        @Override
        public int intValue(int key, int defValue) {
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.intValue(key, defValue);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                // A value whose type does not match gives defValue; for example, a String stored
                // under the key makes intValue(key, -1) return -1.
                return v instanceof Integer ? (Integer)v : defValue;
            }
        }

        @Override
        public long longValue(int key, long defValue) {
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.longValue(key, defValue);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                return v instanceof Long ? (Long)v : defValue;
            }
        }

        @Override
        public float floatValue(int key, float defValue) {
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.floatValue(key, defValue);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                return v instanceof Float ? (Float)v : defValue;
            }
        }

        @Override
        public boolean booleanValue(int key, boolean defValue) {
            Object v = this.values.get(key);
            if (v == null && this.parent != null) {
                return this.parent.booleanValue(key, defValue);
            } else {
                if (v instanceof ValueGetter) {
                    v = ((ValueGetter)v).get();
                }

                return v instanceof Boolean ? (Boolean)v : defValue;
            }
        }
    }

    /**
     * Type used by putIntegerGetter; intValue accepts its result because the getter yields an
     * Integer.
     */
    public interface IntegerGetter extends ValueSet.ValueGetter<Integer> {
    }
}
