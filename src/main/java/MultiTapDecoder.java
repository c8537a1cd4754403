/**
 * Turns key numbers into slot indices 0..35, or into a few larger codes in numeric mode, through
 * three rings that key 5 steps between. In the first ring keys 1-4 and 6-9 yield 0..7 and the ring
 * stays. In the second ring they yield 8..15 and the decoder returns to the first. In the third
 * ring a first press picks a group and a second press picks the slot, 16..35. pressKey drives
 * these moves through private setters that rewrite the ring flags, tapIndex and keyState, where 1
 * marks slots the next press can yield and -1 the rest.
 */
public final class MultiTapDecoder {

    /**
     * resetState, setSecondMode and setThirdMode each set exactly one of the three ring flags to
     * true, and pressKey relies on that when it tests the flags one after another.
     */
    private InputOptions mode = null;
    /**
     * First key of a pending third-ring pair, or 0 when none is pending; only resetState clears
     * it, and every exit from the third ring goes through resetState, so the first and second
     * rings always see 0.
     */
    private int tapIndex = 0;
    /**
     * glyphN is 1 when slot N can come from the next press and -1 otherwise; the extra fields are
     * set to 0 by every method that rewrites this object.
     */
    private CellStateSet keyState = null;
    /**
     * Off by default; only keys 0 and 11 read it.
     */
    private boolean numericMode = false;

    public MultiTapDecoder() {
        mode = new InputOptions();
        keyState = new CellStateSet();
        // Starts in the first ring with slots 0..7 available.
        resetState();
    }

    // Set the Multitap decoder and key state values to their initial states
    private void resetState() {
        mode.firstRing = true;
        mode.secondRing = false;
        mode.thirdRing = false;

        // Clearing this is what cancels a pending third-ring pair.
        tapIndex = 0;

        // Slots 0..7 are exactly the values the first ring can produce.
        keyState.glyph0 = 1;
        keyState.glyph1 = 1;
        keyState.glyph2 = 1;
        keyState.glyph3 = 1;
        keyState.glyph4 = 1;
        keyState.glyph5 = 1;
        keyState.glyph6 = 1;
        keyState.glyph7 = 1;
        keyState.glyph8 = -1;
        keyState.glyph9 = -1;
        keyState.glyph10 = -1;
        keyState.glyph11 = -1;
        keyState.glyph12 = -1;
        keyState.glyph13 = -1;
        keyState.glyph14 = -1;
        keyState.glyph15 = -1;
        keyState.glyph16 = -1;
        keyState.glyph17 = -1;
        keyState.glyph18 = -1;
        keyState.glyph19 = -1;
        keyState.glyph20 = -1;
        keyState.glyph21 = -1;
        keyState.glyph22 = -1;
        keyState.glyph23 = -1;
        keyState.glyph24 = -1;
        keyState.glyph25 = -1;
        keyState.glyph26 = -1;
        keyState.glyph27 = -1;
        keyState.glyph28 = -1;
        keyState.glyph29 = -1;
        keyState.glyph30 = -1;
        keyState.glyph31 = -1;
        keyState.glyph32 = -1;
        keyState.glyph33 = -1;
        keyState.glyph34 = -1;
        keyState.glyph35 = -1;
        keyState.extra0 = 0;
        keyState.extra1 = 0;
        keyState.extra2 = 0;
        keyState.extra3 = 0;
    }

    // Switch to the second character set
    private void setSecondMode() {
        // tapIndex is left alone; it is already 0, because this method is reached only from the
        // first ring.
        mode.firstRing = false;
        mode.secondRing = true;
        mode.thirdRing = false;

        keyState.glyph0 = -1;
        keyState.glyph1 = -1;
        keyState.glyph2 = -1;
        keyState.glyph3 = -1;
        keyState.glyph4 = -1;
        keyState.glyph5 = -1;
        keyState.glyph6 = -1;
        keyState.glyph7 = -1;
        // Slots 8..15 match the second ring's one-press values: keys 4, 1, 2, 3, 6, 9, 8, 7 give 8
        // through 15.
        keyState.glyph8 = 1;
        keyState.glyph9 = 1;
        keyState.glyph10 = 1;
        keyState.glyph11 = 1;
        keyState.glyph12 = 1;
        keyState.glyph13 = 1;
        keyState.glyph14 = 1;
        keyState.glyph15 = 1;
        keyState.glyph16 = -1;
        keyState.glyph17 = -1;
        keyState.glyph18 = -1;
        keyState.glyph19 = -1;
        keyState.glyph20 = -1;
        keyState.glyph21 = -1;
        keyState.glyph22 = -1;
        keyState.glyph23 = -1;
        keyState.glyph24 = -1;
        keyState.glyph25 = -1;
        keyState.glyph26 = -1;
        keyState.glyph27 = -1;
        keyState.glyph28 = -1;
        keyState.glyph29 = -1;
        keyState.glyph30 = -1;
        keyState.glyph31 = -1;
        keyState.glyph32 = -1;
        keyState.glyph33 = -1;
        keyState.glyph34 = -1;
        keyState.glyph35 = -1;
        keyState.extra0 = 0;
        keyState.extra1 = 0;
        keyState.extra2 = 0;
        keyState.extra3 = 0;
    }

    // Switch to the third character set, entered with two key presses
    private void setThirdMode() {
        // tapIndex is not cleared here; the third ring is entered only from the second, where it
        // is 0.
        mode.firstRing = false;
        mode.secondRing = false;
        mode.thirdRing = true;

        keyState.glyph0 = -1;
        keyState.glyph3 = -1;
        keyState.glyph4 = -1;
        keyState.glyph1 = -1;
        keyState.glyph2 = -1;
        keyState.glyph5 = -1;
        keyState.glyph6 = -1;
        keyState.glyph7 = -1;
        keyState.glyph8 = -1;
        keyState.glyph9 = -1;
        keyState.glyph10 = -1;
        keyState.glyph11 = -1;
        keyState.glyph12 = -1;
        keyState.glyph13 = -1;
        keyState.glyph14 = -1;
        keyState.glyph15 = -1;
        // All of 16..35 stay enabled until a first key narrows them to the slots its pairs can
        // yield.
        keyState.glyph16 = 1;
        keyState.glyph17 = 1;
        keyState.glyph18 = 1;
        keyState.glyph19 = 1;
        keyState.glyph20 = 1;
        keyState.glyph21 = 1;
        keyState.glyph22 = 1;
        keyState.glyph23 = 1;
        keyState.glyph24 = 1;
        keyState.glyph25 = 1;
        keyState.glyph26 = 1;
        keyState.glyph27 = 1;
        keyState.glyph28 = 1;
        keyState.glyph29 = 1;
        keyState.glyph30 = 1;
        keyState.glyph31 = 1;
        keyState.glyph32 = 1;
        keyState.glyph33 = 1;
        keyState.glyph34 = 1;
        keyState.glyph35 = 1;
        keyState.extra0 = 0;
        keyState.extra1 = 0;
        keyState.extra2 = 0;
        keyState.extra3 = 0;
    }

    // Disable every glyph so only those reachable from the first key can be enabled
    private void clearKeyStates() {
        // Ring flags and tapIndex are untouched; each third-ring caller sets tapIndex first and
        // then re-enables its own group.
        keyState.glyph0 = -1;
        keyState.glyph1 = -1;
        keyState.glyph2 = -1;
        keyState.glyph3 = -1;
        keyState.glyph4 = -1;
        keyState.glyph5 = -1;
        keyState.glyph6 = -1;
        keyState.glyph7 = -1;
        keyState.glyph8 = -1;
        keyState.glyph9 = -1;
        keyState.glyph10 = -1;
        keyState.glyph11 = -1;
        keyState.glyph12 = -1;
        keyState.glyph13 = -1;
        keyState.glyph14 = -1;
        keyState.glyph15 = -1;
        keyState.glyph16 = -1;
        keyState.glyph17 = -1;
        keyState.glyph18 = -1;
        keyState.glyph19 = -1;
        keyState.glyph20 = -1;
        keyState.glyph21 = -1;
        keyState.glyph22 = -1;
        keyState.glyph23 = -1;
        keyState.glyph24 = -1;
        keyState.glyph25 = -1;
        keyState.glyph26 = -1;
        keyState.glyph27 = -1;
        keyState.glyph28 = -1;
        keyState.glyph29 = -1;
        keyState.glyph30 = -1;
        keyState.glyph31 = -1;
        keyState.glyph32 = -1;
        keyState.glyph33 = -1;
        keyState.glyph34 = -1;
        keyState.glyph35 = -1;
        keyState.extra0 = 0;
        keyState.extra1 = 0;
        keyState.extra2 = 0;
        keyState.extra3 = 0;
    }

    /**
     * Returns the live object that pressKey rewrites, so a holder sees each press's changes
     * without calling again.
     */
    public final CellStateSet getKeyState() {
        return keyState;
    }

    // Map a key to a glyph index or command code; -1 when nothing is produced
    public final int pressKey(int key) {
        // Stays -1 when a press only changes state, such as key 5 or the first key of a pair, or
        // when the key has no mapping.
        int value = -1;

        // Key -1 cancels everything: the decoder goes back to the first ring with no pending pair.
        if (key == -1) {
            resetState();
            return value;
        }

        switch (key) {
            case 0: {
                // Outside numeric mode key 0 yields nothing and only resets, which also drops a
                // pending pair; in numeric mode it gives 50 in the first ring, 57 in the second
                // and -1 in the third.
                if (numericMode) {
                    if (mode.firstRing) {
                        value = 50;
                    }
                    if (mode.secondRing) {
                        value = 57;
                        resetState();
                    }
                }
                resetState();
                break;
            }
            case 1: {
                // The first ring never resets, so repeated presses each yield the same slot.
                if (mode.firstRing) {
                    value = 1;
                }
                // The order of these ifs matters: resetState below turns firstRing back on, so a
                // first-ring test placed after this one would overwrite 9 with 1, and the
                // third-ring test that follows is false for the same reason.
                if (mode.secondRing) {
                    value = 9;
                    resetState();
                }
                if (mode.thirdRing) {
                    // First press of a pair: remember key 1 and enable only slots 18 and 19, the
                    // two that a second press can give.
                    if (tapIndex == 0) {
                        tapIndex = 1;
                        clearKeyStates();
                        keyState.glyph18 = 1;
                        keyState.glyph19 = 1;
                    } else {
                        // Second press: the result depends on the pair, e.g. 1 then 1 gives 18, 2
                        // then 1 gives 20, 4 then 1 gives 17; any other first key leaves -1, and
                        // every case here ends in resetState.
                        switch (tapIndex) {
                            case 1: {
                                value = 18;
                                break;
                            }
                            case 2: {
                                value = 20;
                                break;
                            }
                            case 4: {
                                value = 17;
                                break;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 2: {
                if (mode.firstRing) {
                    value = 2;
                }
                if (mode.secondRing) {
                    value = 10;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 2 opens slots 20, 21 and 22, reached as 2 then 1, 2 then 2 and 2 then 3.
                    if (tapIndex == 0) {
                        tapIndex = 2;
                        clearKeyStates();
                        keyState.glyph20 = 1;
                        keyState.glyph21 = 1;
                        keyState.glyph22 = 1;
                    } else {
                        switch (tapIndex) {
                            case 1: {
                                value = 19;
                                break;
                            }
                            case 2: {
                                value = 21;
                                break;
                            }
                            case 3: {
                                value = 23;
                                break;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 3: {
                if (mode.firstRing) {
                    value = 3;
                }
                if (mode.secondRing) {
                    value = 11;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 3 opens 23 and 24, reached as 3 then 2 and 3 then 3.
                    if (tapIndex == 0) {
                        tapIndex = 3;
                        clearKeyStates();
                        keyState.glyph23 = 1;
                        keyState.glyph24 = 1;
                    } else {
                        switch (tapIndex) {
                            case 2: {
                                value = 22;
                                break;
                            }
                            case 3: {
                                value = 24;
                                break;
                            }
                            case 6: {
                                value = 25;
                                break;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 4: {
                if (mode.firstRing) {
                    value = 0;
                }
                if (mode.secondRing) {
                    value = 8;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 4 opens 16, 17 and 35, reached as 4 then 4, 4 then 1 and 4 then 7.
                    if (tapIndex == 0) {
                        tapIndex = 4;
                        clearKeyStates();
                        keyState.glyph16 = 1;
                        keyState.glyph17 = 1;
                        keyState.glyph35 = 1;
                    } else {
                        switch (tapIndex) {
                            case 4: {
                                value = 16;
                                break;
                            }
                            // Pairs 1-4 and 7-4 return without resetting, so tapIndex and the
                            // enabled slots survive and the next key is read again as a second
                            // press.
                            case 1:
                            case 7: {
                                // The first key stays selected
                                return value;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 5: {
                // Key 5 only moves between rings: first to second, second to third, and third back
                // to first, which also cancels a pending pair.
                if (mode.firstRing) {
                    setSecondMode();
                } else {
                    if (mode.secondRing) {
                        setThirdMode();
                    } else {
                        if (mode.thirdRing) {
                            resetState();
                        }
                    }
                }
                break;
            }
            case 6: {
                if (mode.firstRing) {
                    value = 4;
                }
                if (mode.secondRing) {
                    value = 12;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 6 opens 25, 26 and 27, reached as 6 then 3, 6 then 6 and 6 then 9.
                    if (tapIndex == 0) {
                        tapIndex = 6;
                        clearKeyStates();
                        keyState.glyph25 = 1;
                        keyState.glyph26 = 1;
                        keyState.glyph27 = 1;
                    } else {
                        switch (tapIndex) {
                            case 6: {
                                value = 26;
                                break;
                            }
                            // Pairs 3-6 and 9-6 also keep the pending first key.
                            case 3:
                            case 9: {
                                // The first key stays selected
                                return value;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 7: {
                if (mode.firstRing) {
                    value = 7;
                }
                if (mode.secondRing) {
                    value = 15;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 7 opens 33 and 34, reached as 7 then 8 and 7 then 7.
                    if (tapIndex == 0) {
                        tapIndex = 7;
                        clearKeyStates();
                        keyState.glyph33 = 1;
                        keyState.glyph34 = 1;
                    } else {
                        switch (tapIndex) {
                            case 4: {
                                value = 35;
                                break;
                            }
                            case 7: {
                                value = 34;
                                break;
                            }
                            case 8: {
                                value = 32;
                                break;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 8: {
                if (mode.firstRing) {
                    value = 6;
                }
                if (mode.secondRing) {
                    value = 14;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 8 opens 30, 31 and 32, reached as 8 then 9, 8 then 8 and 8 then 7.
                    if (tapIndex == 0) {
                        tapIndex = 8;
                        clearKeyStates();
                        keyState.glyph30 = 1;
                        keyState.glyph31 = 1;
                        keyState.glyph32 = 1;
                    } else {
                        switch (tapIndex) {
                            case 7: {
                                value = 33;
                                break;
                            }
                            case 8: {
                                value = 31;
                                break;
                            }
                            case 9: {
                                value = 29;
                                break;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 9: {
                if (mode.firstRing) {
                    value = 5;
                }
                if (mode.secondRing) {
                    value = 13;
                    resetState();
                }
                if (mode.thirdRing) {
                    // Key 9 opens 28 and 29, reached as 9 then 9 and 9 then 8.
                    if (tapIndex == 0) {
                        tapIndex = 9;
                        clearKeyStates();
                        keyState.glyph28 = 1;
                        keyState.glyph29 = 1;
                    } else {
                        switch (tapIndex) {
                            case 6: {
                                value = 27;
                                break;
                            }
                            case 8: {
                                value = 30;
                                break;
                            }
                            case 9: {
                                value = 28;
                                break;
                            }
                        }
                        resetState();
                    }
                }
                break;
            }
            case 11: {
                // Key 11 yields something only in numeric mode: 55, 57 or 56 for the first, second
                // and third ring, followed by a reset; otherwise it returns -1 and leaves the
                // state as it was.
                if (numericMode) {
                    if (mode.firstRing) {
                        value = 55;
                    }
                    if (mode.secondRing) {
                        value = 57;
                    }
                    if (mode.thirdRing) {
                        value = 56;
                    }
                    resetState();
                }
                break;
            }
            // Any other key, such as 10, is ignored with no state change.
            default: {
                break;
            }
        }

        // Values 0..35 fall in the index range of the glyph tables; 50, 55, 56 and 57 come only
        // from numeric mode.
        return value;
    }

    // Accessor for this class's input-mode information
    public final InputOptions getMode() {
        // Returns the live ring flags, which change as pressKey runs.
        return mode;
    }

    /**
     * Affects only keys 0 and 11; the current ring and any pending pair are kept.
     */
    public final void enableNumericMode() {
        numericMode = true;
    }

    public final void disableNumericMode() {
        numericMode = false;
    }

    public final boolean isNumericMode() {
        return numericMode;
    }
}
