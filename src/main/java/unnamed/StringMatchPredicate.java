package unnamed;

import androidx.core.util.Predicate;

public final class StringMatchPredicate implements Predicate<String> {
    public final String expected;

    public StringMatchPredicate(String expected) {
        this.expected = expected;
    }

    @Override
    public final boolean test(String arg) {
        // A null argument yields false; a null expected string throws here.
        return expected.equals(arg);
    }

}
