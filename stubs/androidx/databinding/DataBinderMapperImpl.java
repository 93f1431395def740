// Stand-in for the app-level mapper that the androidx data binding build generates: it starts from
// the app module's mapper, which names every other module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.base.chat.DataBinderMapperImpl());
    }
}
