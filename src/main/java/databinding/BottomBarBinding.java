/*
 * Views of the package listing bottom bar (layout bottom_bar): the action button, secondary and
 * tertiary buttons, and the options row with three options.
 */
package databinding;

import android.view.View;

import get.lokal.matrimony.R;

public final class BottomBarBinding {
    public final View actionButton;
    public final View secondaryButton;
    public final View tertiaryButton;
    public final Options optionsLayout;

    private BottomBarBinding(View root) {
        actionButton = root.findViewById(R.id.action_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
        tertiaryButton = root.findViewById(R.id.tertiary_button);
        optionsLayout = new Options(root.findViewById(R.id.options_layout));
    }

    public static BottomBarBinding bind(View view) {
        return new BottomBarBinding(view);
    }

    /* The options row: its root and its three options. */
    public static final class Options {
        public final View root;
        public final View optionOne;
        public final View optionTwo;
        public final View optionThree;

        Options(View root) {
            this.root = root;
            optionOne = root.findViewById(R.id.option_one);
            optionTwo = root.findViewById(R.id.option_two);
            optionThree = root.findViewById(R.id.option_three);
        }
    }
}
