package androidx.databinding;

/**
 * The app's root binding mapper (what the databinding compiler generates): hands on to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.bravira.wssy.DataBinderMapperImpl());
    }
}
