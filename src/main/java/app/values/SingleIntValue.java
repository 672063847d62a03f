/*
 * Abstract base for a value made of exactly one int, with subclasses supplying its schema and
 * kind. Index 0 is the only valid position for both the value and its type; comparison, equality
 * and hashing all work on that int together with the class, schema or kind.
 */
package app.values;

import java.io.Serializable;

import model.Value;
import model.ValueType;
import model.CalendarField;

public abstract class SingleIntValue implements Value, Comparable, Serializable {
    /**
     * volatile makes each write visible to other threads reading it.
     */
    public volatile int value;

    public SingleIntValue(int value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Only values of the same class compare; for example 3 against 7 gives -1, and 7 against 3
        // gives 1.
        SingleIntValue that = (SingleIntValue)other;
        if(that.getClass() != this.getClass()) {
            throw new ClassCastException(String.valueOf(this.getClass()) + " cannot be compared to " + String.valueOf(that.getClass()));
        } else {
            int otherValue = that.value;
            int ownValue = this.value;
            return ownValue > otherValue?1:(ownValue < otherValue?-1:0);
        }
    }

    @Override
    public final ValueType getTypeAt(int index) {
        if(index != 0) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            return this.getKind();
        }
    }

    @Override
    public final boolean equals(Object other) {

        if(this == other) {
            return true;
        } else if(!(other instanceof Value)) {
            return false;
        } else {
            Value that = (Value)other;
            // Any Value with the identical schema and the same int at index 0 counts as equal,
            // even one of another class.
            return that.getSchema() == this.getSchema() && that.getValueAt(0) == this.value;
        }

    }

    @Override
    public abstract CalendarField getSchema();

    public abstract ValueType.Kind getKind();

    @Override
    public final int getValueAt(int index) {
        if(index != 0) {
            throw new IndexOutOfBoundsException(Integer.toString(index));
        } else {
            return this.value;
        }
    }

    // Mixes the single value with the bit of its kind.
    @Override
    public final int hashCode() {
        // For value 2 and a kind whose ordinal is 3: (2 + 459) * 27 + 8 = 12455.
        return (this.value + 459) * 27 + (1 << this.getKind().ordinal);
    }

    @Override
    public final int getValueOfKind(ValueType.Kind kind) {
        // Asking for any other kind yields 0.
        return kind == this.getKind()?this.value:0;
    }

    @Override
    public final int size() {
        return 1;
    }
}
