/*
 * Binds the zipcode validator template's input row, check button and status text for code that
 * drives them by hand; it declares no layout variables, so every data-binding hook here is a
 * no-op.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualaro.robin.R;

/** What the data binding compiler generates for res/layout/template_zipcode_validator.xml. */
public class TemplateZipcodeValidatorBinding extends ViewDataBinding {
    @NonNull public final LinearLayout inputContainer;
    /** An EditText in the layout. */
    @NonNull public final TextView zipcodeInput;
    @NonNull public final Button checkButton;
    @NonNull public final TextView deliveryStatusText;

    public TemplateZipcodeValidatorBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The trailing 0 is the number of observable fields the binding tracks, which is why
        // onFieldChange has nothing to react to.
        super(component, root, 0);
        inputContainer = root.findViewById(R.id.inputContainer);
        zipcodeInput = root.findViewById(R.id.zipcodeInput);
        checkButton = root.findViewById(R.id.checkButton);
        deliveryStatusText = root.findViewById(R.id.deliveryStatusText);
        // Tagging the root lets DataBindingUtil.getBinding find this binding from the view later.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returning false tells callers that this layout accepts no variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
