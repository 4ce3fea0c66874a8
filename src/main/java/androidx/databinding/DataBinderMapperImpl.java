package androidx.databinding;

/**
 * The application's merged data-binding mapper, which DataBindingUtil creates: the app module's
 * mapper, which brings in the mapper of every module it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norbelor.starone.DataBinderMapperImpl());
    }
}
