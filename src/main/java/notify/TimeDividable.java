package notify;

/**
 * A detail row that can stand as a time divider between messages of different times.
 */
public interface TimeDividable {
    boolean isTimeDivider();

    void setTimeDivider(boolean timeDivider);
}
