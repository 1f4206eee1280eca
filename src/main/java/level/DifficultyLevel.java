package level;

import androidx.annotation.StringRes;

import com.cybetro.grid_puzzle.star_battle.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The difficulties, in the order of the "difficulty_level" extra (an index into entries).
 */
public enum DifficultyLevel {
    EASY(R.string.level_easy),
    MEDIUM(R.string.level_medium),
    HARD(R.string.level_hard),
    EXPERT(R.string.level_expert);

    public static final List<DifficultyLevel> entries = Collections.unmodifiableList(Arrays.asList(values()));

    @StringRes
    public final int titleRes;

    DifficultyLevel(@StringRes int titleRes) {
        this.titleRes = titleRes;
    }
}
