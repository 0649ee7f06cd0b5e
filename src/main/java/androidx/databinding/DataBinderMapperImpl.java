package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app's mapper, which
 * brings in the base adapters' mapper through collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Only the app's mapper is added here; it brings in the base adapters' mapper itself.
    addMapper(new au.com.ixvoza.dreamlabapp.DataBinderMapperImpl());
  }
}
