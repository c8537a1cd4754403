// State of the 36 cells as MultiTapDecoder sets them: 1 shown, -1 hidden
public final class CellStateSet {

    /**
     * One field per cell; getStates returns them in this order, so array index i holds field
     * glyphi.
     */
    public int glyph0, glyph1, glyph2, glyph3, glyph4, glyph5, glyph6, glyph7, glyph8, glyph9, glyph10, glyph11,
            glyph12, glyph13, glyph14, glyph15, glyph16, glyph17, glyph18, glyph19, glyph20, glyph21, glyph22, glyph23,
            glyph24, glyph25, glyph26, glyph27, glyph28, glyph29, glyph30, glyph31, glyph32, glyph33, glyph34, glyph35;
    /**
     * Not part of getStates' result.
     */
    public int extra0, extra1, extra2, extra3;

    /**
     * Each call builds a fresh 36-element array, so writing into it leaves the fields unchanged.
     */
    public final int[] getStates() {
        return new int[] {glyph0, glyph1, glyph2, glyph3, glyph4, glyph5, glyph6, glyph7, glyph8, glyph9, glyph10, glyph11,
            glyph12, glyph13, glyph14, glyph15, glyph16, glyph17, glyph18, glyph19, glyph20, glyph21, glyph22, glyph23,
            glyph24, glyph25, glyph26, glyph27, glyph28, glyph29, glyph30, glyph31, glyph32, glyph33, glyph34, glyph35};
    }
}
