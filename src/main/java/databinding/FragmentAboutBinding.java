package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/** The views of layout about_fragment, looked up by AboutFragment. */
public final class FragmentAboutBinding {
    public final ConstraintLayout root;
    public final Button websiteButton;
    public final Button contactButton;
    public final TextView copyrightText;
    public final MaterialButton privacyPolicyButton;
    public final ImageView logoImage;
    public final MaterialButton rateButton;
    public final TextView versionText;

    public FragmentAboutBinding(ConstraintLayout root, Button websiteButton, Button contactButton, TextView copyrightText,
            MaterialButton privacyPolicyButton, ImageView logoImage, MaterialButton rateButton, TextView versionText) {
        this.root = root;
        this.websiteButton = websiteButton;
        this.contactButton = contactButton;
        this.copyrightText = copyrightText;
        this.privacyPolicyButton = privacyPolicyButton;
        this.logoImage = logoImage;
        this.rateButton = rateButton;
        this.versionText = versionText;
    }
}
