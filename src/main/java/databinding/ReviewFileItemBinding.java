/*
 * Binding for the review_file_item layout. inflate builds the layout against the given parent and
 * attaches it only when asked. It then casts the root to FrameLayout and looks up the file image
 * and the play icon once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qualaro.robin.R;

/** What view binding generates for res/layout/review_file_item.xml. */
public final class ReviewFileItemBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final ImageView ivReviewFile;
    @NonNull public final ImageView ivPlayVideo;

    private ReviewFileItemBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        ivReviewFile = rootView.findViewById(R.id.ivReviewFile);
        ivPlayVideo = rootView.findViewById(R.id.ivPlayVideo);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewFileItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent's type supply the layout
        // params, while attachment is left to the flag below.
        View root = inflater.inflate(R.layout.review_file_item, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new ReviewFileItemBinding((FrameLayout) root);
    }
}
