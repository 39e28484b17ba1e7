/*
 * Stand-in for giraffeplayer2's Option (tcking.github.com.giraffeplayer2), written from the app's calls:
 * one ijk decoder option (category, name, value). The platform player takes no such options, so they are only kept.
 */
package tcking.github.com.giraffeplayer2;

public class Option {
    private final int category;
    private final String name;
    private final Object value;

    private Option(int category, String name, Object value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public static Option create(int category, String name, Long value) {
        return new Option(category, name, value);
    }

    @Override
    public String toString() {
        return category + ":" + name + "=" + value;
    }
}
