package hints;

import java.util.ArrayList;
import java.util.List;

/**
 * What the solver tells the player: string resources shown one after the other. The cells it is
 * about are flagged on the board itself.
 */
public final class Hint {
    public final List<Integer> parts = new ArrayList<>();

    public final void addMessage(int res) {
        parts.add(res);
    }
}
