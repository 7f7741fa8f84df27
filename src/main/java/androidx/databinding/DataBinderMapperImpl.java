/*
 * Maps inflated layouts to their data binding classes. getDataBinder builds
 * TemplateTitleWidgetBinding or TemplateZipcodeValidatorBinding only when both the layout id and
 * the root view's tag match, and getLayoutId maps a tag back to its layout id.
 */
package androidx.databinding;

import android.view.View;

import com.qualaro.robin.R;

import ba.TemplateTitleWidgetBinding;
import databinding.TemplateZipcodeValidatorBinding;

/** What the data binding compiler generates: DataBindingUtil loads it by this name. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        // The id alone is not enough: a root whose tag differs, or is null, gets no binding and
        // falls through to the final null.
        if (layoutId == R.layout.template_title_widget && "layout/template_title_widget_0".equals(tag)) {
            return new TemplateTitleWidgetBinding(component, view);
        }
        if (layoutId == R.layout.template_zipcode_validator && "layout/template_zipcode_validator_0".equals(tag)) {
            return new TemplateZipcodeValidatorBinding(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts with several root views are not mapped, so this returns null for every id.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/template_title_widget_0".equals(tag)) {
            return R.layout.template_title_widget;
        }
        // Any other tag, null included, gives 0.
        return "layout/template_zipcode_validator_0".equals(tag) ? R.layout.template_zipcode_validator : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
