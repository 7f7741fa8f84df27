/*
 * Data binding class for the template_title_widget layout. DataBinderMapperImpl calls its
 * constructor when the root's tag matches. The constructor casts the root to ConstraintLayout and
 * looks up titleText. It binds no variables: setVariable rejects every id, and the other hooks do
 * nothing.
 */
package ba;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualaro.robin.R;

/** What the data binding compiler generates for res/layout/template_title_widget.xml. */
public class TemplateTitleWidgetBinding extends ViewDataBinding {
    @NonNull public final ConstraintLayout container;
    @NonNull public final TextView titleText;

    public TemplateTitleWidgetBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // The 0 is the number of observable fields this binding watches.
        super(component, root, 0);
        container = (ConstraintLayout) root;
        titleText = root.findViewById(R.id.titleText);
        // Tags the root with this binding so it can later be found again from the view.
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Returning false tells the caller the variable id is not handled by this binding.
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
