package androidx.databinding;

/**
 * The app's entry to data binding: DataBindingUtil asks the app's mapper and those that it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Lets DataBindingUtil find the binding classes of the app's own layouts.
    addMapper(new maksim.kolosov.mobilephotoreport.DataBinderMapperImpl());
  }
}
