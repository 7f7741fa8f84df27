/*
 * Holds the views of the reel_page layout. The static inflate method inflates the layout without a
 * parent and casts its root to FrameLayout. It then looks up the player, the empty view, the
 * title, price, image and add-to-cart button once, so callers read the public fields instead of
 * searching the tree again.
 */
package ba;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.qualaro.robin.R;
import com.qualaro.robin.kotlin.customWidget.CustomMaterialButton;

/** What view binding generates for res/layout/reel_page.xml. */
public final class ReelPageBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final StyledPlayerView playerView;
    @NonNull public final LinearLayout emptyView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView priceText;
    @NonNull public final ImageView image;
    @NonNull public final CustomMaterialButton addToCartButton;

    private ReelPageBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // Each view is found by id inside this root only, once, at construction.
        playerView = rootView.findViewById(R.id.playerView);
        emptyView = rootView.findViewById(R.id.emptyView);
        titleText = rootView.findViewById(R.id.titleText);
        priceText = rootView.findViewById(R.id.priceText);
        image = rootView.findViewById(R.id.image);
        addToCartButton = rootView.findViewById(R.id.addToCartButton);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReelPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's own layout params are not applied until a caller adds it to a
        // container; the cast requires the layout's root to be a FrameLayout.
        return new ReelPageBinding((FrameLayout) inflater.inflate(R.layout.reel_page, null, false));
    }
}
