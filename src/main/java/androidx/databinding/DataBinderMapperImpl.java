package androidx.databinding;

/**
 * The application's merged data-binding mapper, which DataBindingUtil creates: the app module's
 * mapper, which brings in the mapper of every module it depends on. Until that mapper compiles,
 * each module mapper that does is added here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.core.DataBinderMapperImpl());
        addMapper(new com.dorroro.player.DataBinderMapperImpl());
        addMapper(new com.dorroro.ads.DataBinderMapperImpl());
        addMapper(new com.dorroro.extension.client.DataBinderMapperImpl());
        addMapper(new com.dorroro.stream.DataBinderMapperImpl());
        addMapper(new com.dorroro.setting.DataBinderMapperImpl());
        addMapper(new com.domain.nativelib.DataBinderMapperImpl());
        addMapper(new com.dorroro.workers.DataBinderMapperImpl());
        addMapper(new com.dorroro.premiumservices.DataBinderMapperImpl());
    }
}
