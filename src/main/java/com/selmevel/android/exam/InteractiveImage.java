/*
 * Loads an image question made of rectangular regions, each with an expected checked state, and
 * tracks which regions the user has checked. In modes 103 and 105 the constructor only walks the
 * same sequence of sections as the default branch. In those modes regions, states, checked and the
 * image name stay null. Otherwise toggleAt flips regions under a tap, isSolved compares them with
 * the expected states, and reset clears them. readState and writeState save the checked array
 * after the base class state.
 */
package com.selmevel.android.exam;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class InteractiveImage extends SaveItem implements Serializable {
    private RegionList regions;
    private StateList states;
    private String imageName;
    private boolean[] checked;

    InteractiveImage(final AppState game, final DataReader in, final int d,
                     final int part, final int index) {
        super(game, in, d, part, index);
        // Sets kind to 9, the code that ElementList maps to this class.
        super.kind = 9;
        switch (AppState.mode()) {
            case 103: {
                new RtfReader(in).close();
                new RtfReader(in).close();
                new Placement(game, in, super.id);
                final RtfReader r = new RtfReader(in);
                // Section bodies are read only for items at index 5 or later, but the reader is
                // closed either way.
                if (index >= 5) {
                    super.readBody(r);
                }
                r.close();
                in.skip(2);
                final RtfReader m = new RtfReader(in);
                if (index >= 5) {
                    super.readBody(m);
                }
                m.close();
                break;
            }
            case 105: {
                new RtfReader(in).close();
                new RtfReader(in).close();
                new Placement(game, in, super.id);
                final RtfReader r = new RtfReader(in);
                if (index >= 5) {
                    super.readBody(game, r);
                }
                r.close();
                in.skip(2);
                final RtfReader m = new RtfReader(in);
                if (index >= 5) {
                    super.skipBody(m);
                }
                m.close();
                break;
            }
            default:
                this.regions = new RegionList(this, in);
                this.states = new StateList(this, in);

                // Pads states with false so that each region has an expected state: with 4 regions
                // and 2 states, entries 2 and 3 become false.
                for (int i = this.states.size(); i < this.regions.size(); ++i)
                    this.states.add(false);

                super.placement = new Placement(game, in, super.id);
                super.init(game, in, d, part, index);

                in.skip(2);

                final RtfReader r = new RtfReader(in);
                this.imageName = ExamUtils.readName(r);
                r.close();

                // checked starts all false, with one entry per region.
                this.checked = new boolean[this.regions.size()];
        }
    }

    /**
     * Flips every region whose half-open rectangle contains the point, so overlapping regions all
     * flip. modified ends true only if at least one flipped region is now checked. A tap outside
     * every region leaves it false.
     */
    public final void toggleAt(final int x, final int y) {
        super.modified = false;

        for (int i = 0; i < this.regions.size(); ++i) {
            final Region r = (Region) this.regions.get(i);

            if (x >= r.left && x < r.right
                    && y >= r.top && y < r.bottom) {
                this.checked[i] = !this.checked[i];

                if (this.checked[i])
                    super.modified = true;
            }
        }
    }

    @Override
    void readState(ObjectInputStream in) throws IOException {
        super.readState(in);
        final int size = in.readInt();
        this.checked = new boolean[size];

        for (int i = 0; i < size; ++i) {
            this.checked[i] = in.readBoolean();
        }
    }

    @Override
    void writeState(ObjectOutputStream out) throws IOException {
        super.writeState(out);
        out.writeInt(this.checked.length);

        for (int i = 0; i < this.checked.length; ++i) {
            out.writeBoolean(this.checked[i]);
        }
    }

    public final boolean isChecked(final int i) {
        return this.checked[i];
    }

    @Override
    public final boolean isSolved() {
        for (int i = 0; i < this.states.size(); ++i) {
            if ((Boolean) this.states.get(i) != this.checked[i])
                return false;
        }

        return true;
    }

    public final void reset() {
        super.modified = false;

        for (int i = 0; i < this.regions.size(); ++i) {
            this.checked[i] = false;
        }
    }

    public final RegionList getRegions() {
        return this.regions;
    }

    public final StateList getStates() {
        return this.states;
    }

    public final Bitmap getBitmap() {
        return ExamUtils.loadBitmap(this.imageName);
    }
}
