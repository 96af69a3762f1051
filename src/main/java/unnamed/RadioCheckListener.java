/*
 * Runs a stored action whenever a RadioGroup's checked button changes, whatever the new id is. The
 * kind field decides which type the target is cast to.
 */
package unnamed;

import android.widget.RadioGroup;

import com.velvotra.info.abonent.passport.save;

public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * Must match kind. Any other type causes a ClassCastException on the first change.
     */
    public final Object target;
    public final byte kind; // 0: save.SaveActions, otherwise TripleAction
    
    public RadioCheckListener(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0:
                save.SaveActions actions = (save.SaveActions) target;
                // Runs the action's trigger Runnable, not the action object itself.
                actions.trigger.run();
                break;
            default:
                TripleAction action = (TripleAction) target;
                action.run();
                break;
        }
    }
}
