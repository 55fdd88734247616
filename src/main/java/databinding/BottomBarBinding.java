/* Views of the bottom_bar layout: action, secondary and tertiary buttons and the three-option row. */
package databinding;

import android.view.View;

import get.lokal.matrimony.R;

public final class BottomBarBinding {
    public final View actionButton, secondaryButton, tertiaryButton;
    public final Options optionsLayout;

    /**
     * Looks each button up under root; findViewById gives null for an id the layout lacks, and no
     * check is made.
     */
    private BottomBarBinding(View root) {
        actionButton = root.findViewById(R.id.action_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        tertiaryButton = root.findViewById(R.id.tertiary_button);
        // Options needs options_layout to exist, since its constructor searches inside it.
        optionsLayout = new Options(root.findViewById(R.id.options_layout));
    }

    public static BottomBarBinding bind(View view) {
        return new BottomBarBinding(view);
    }

    public static final class Options {
        public final View root, optionOne, optionTwo, optionThree;

        /**
         * The three options are found under options_layout rather than the whole bar, so the same
         * ids elsewhere in the bar are not picked up.
         */
        Options(View root) {
            this.root = root;
            optionOne = root.findViewById(R.id.option_one);
            optionTwo = root.findViewById(R.id.option_two);
            optionThree = root.findViewById(R.id.option_three);
        }
    }
}
