/*
 * Re-exports the progress popup and zipcode validator layout ids from R.
 */
package res;

import com.qualaro.robin.R;

public final class LayoutRes {
    public static int template_progress_popup = R.layout.template_progress_popup;

    public static int template_zipcode_validator = R.layout.template_zipcode_validator;
}
