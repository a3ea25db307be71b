package androidx.databinding;

/**
 * The mapper DataBindingUtil creates by this name, as the build of a data binding project would
 * write it: it adds the app's mapper, which brings in the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.melmeto.acc.app.DataBinderMapperImpl());
    }
}
