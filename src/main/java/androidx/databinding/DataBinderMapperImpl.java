package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name; it hands every lookup to the app's own
 * mapper, which in turn adds the base adapters mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in this package, DataBindingUtil among it, can construct it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.android.inputmethod.latin.DataBinderMapperImpl());
  }
}
