package androidx.databinding;

/**
 * The mapper DataBindingUtil asks for every layout: it registers the app's own mapper, which in turn
 * brings in the library adapters' mapper as a dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torlelia.android.component.LayoutDataBinderMapper());
    }
}
