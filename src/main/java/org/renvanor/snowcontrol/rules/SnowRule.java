/*
 * Holds one snow rule: a block id and an inclusive height range. matches checks both, and equals
 * and hashCode use the same three fields, so duplicate rules compare equal.
 */
package org.renvanor.snowcontrol.rules;

import java.util.Objects;

public class SnowRule {
    public final String blockId;
    public final int minY;
    public final int maxY;

    public SnowRule(String blockId, int minY, int maxY) {
        this.blockId = blockId;
        this.minY    = minY;
        this.maxY    = maxY;
    }

    /**
     * Both bounds are inclusive: a rule 20..30 matches y=20 and y=30 but not y=31. If minY is
     * greater than maxY, nothing matches.
     */
    public boolean matches(String blockId, int y) {
        if (!Objects.equals(this.blockId, blockId)) return false;
        return y >= this.minY && y <= this.maxY;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SnowRule)) return false;
        SnowRule other = (SnowRule) o;
        return Objects.equals(this.blockId, other.blockId)
                && this.minY == other.minY
                && this.maxY == other.maxY;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.blockId, this.minY, this.maxY);
    }

    @Override
    public String toString() {
        return this.blockId + " [" + this.minY + ".." + this.maxY + "]";
    }
}
