package res;

import com.cybetro.grid_puzzle.star_battle.R;

/** Theme colour attributes RaltaRixView reads by position; positions it does not read stay 0. */
public final class Styleable {
    public static final int[] ATTRS = new int[62];

    static {
        ATTRS[2] = R.attr.gridCellColor;
        ATTRS[3] = R.attr.gridSelectionColor;
        ATTRS[5] = R.attr.gridConflictColor;
        ATTRS[6] = R.attr.gridHintTargetColor;
        ATTRS[7] = R.attr.gridShade0;
        ATTRS[8] = R.attr.gridShade1;
        ATTRS[9] = R.attr.gridShade2;
        ATTRS[10] = R.attr.gridShade3;
        ATTRS[11] = R.attr.gridShade4;
        ATTRS[12] = R.attr.gridShade5;
        ATTRS[13] = R.attr.gridShade6;
        ATTRS[14] = R.attr.gridShade7;
        ATTRS[15] = R.attr.gridShade8;
        ATTRS[16] = R.attr.gridShade9;
        ATTRS[17] = R.attr.gridPaletteC0;
        ATTRS[18] = R.attr.gridPaletteC1;
        ATTRS[19] = R.attr.gridPaletteC2;
        ATTRS[20] = R.attr.gridPaletteC3;
        ATTRS[21] = R.attr.gridPaletteC4;
        ATTRS[22] = R.attr.gridPaletteC5;
        ATTRS[50] = R.attr.gridPaletteB0;
        ATTRS[51] = R.attr.gridPaletteB1;
        ATTRS[52] = R.attr.gridPaletteB2;
        ATTRS[53] = R.attr.gridPaletteB3;
        ATTRS[54] = R.attr.gridPaletteB4;
        ATTRS[55] = R.attr.gridPaletteB5;
        ATTRS[56] = R.attr.gridLineColor;
        ATTRS[57] = R.attr.gridBorderColor;
        ATTRS[58] = R.attr.gridDotColor;
        ATTRS[59] = R.attr.gridWrongColor;
        ATTRS[60] = R.attr.gridStarTargetColor;
        ATTRS[61] = R.attr.gridHintSourceColor;
    }

    private Styleable() {
    }
}
