/*
 * Holds a lazily created list of instructions, shared through getInstance, that addInstruction and
 * removeInstruction match by row id. getInstructions hands out the list object itself, so callers
 * see and change the same entries.
 */
package de.dorbevo.export;

import de.dorbevo.data.TblAnleitung;

import java.util.ArrayList;
import java.util.List;

public final class InstructionList {

    private List instructions;

    private static InstructionList instance;

    public InstructionList() {
    }

    public static InstructionList getInstance() {
        if (instance == null) {
            instance = new InstructionList();
        }
        return instance;
    }

    public final void addInstruction(TblAnleitung anleitung) {
        if (instructions == null) {
            resetList();
        }

        if (instructions == null) {
            resetList();
        }

        // drop the first entry that has no id yet
        for (TblAnleitung a : (List<TblAnleitung>) instructions) {
            if (a.getRowId() == null) {
                instructions.remove(a);
                // Leaving the loop right after the removal keeps the iterator from going on over
                // the changed list.
                break;
            }
        }


        // An instruction whose row id already occurs is not added again; a null row id on the
        // argument never matches, since equals is called on the stored ids.
        boolean exists = false;
        for (TblAnleitung a : (List<TblAnleitung>) instructions) {
            if (a.getRowId() != null) {
                if (a.getRowId().equals(anleitung.getRowId())) {
                    exists = true;
                    break;
                }
            }
        }

        if (!exists)
            instructions.add(anleitung);
    }

    public final void resetList() {
        this.instructions = new ArrayList();
    }

    public final void removeInstruction(TblAnleitung anleitung) {
        if (instructions != null) {
            int index = 0;
            for (TblAnleitung a : (List<TblAnleitung>) instructions) {
                if (a.getRowId() != null && a.getRowId().equals(anleitung.getRowId())) {
                    break;
                }
                index++;
            }
            // When no row id matched, index ends equal to the size, so nothing is removed.
            if (index < instructions.size())
                instructions.remove(index);
        }
    }

    public final List<TblAnleitung> getInstructions() {
        if (instructions == null) resetList();
        return instructions;
    }
}
