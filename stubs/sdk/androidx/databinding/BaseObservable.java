// Stand-in for the data binding runtime's BaseObservable, which is not served here (only
// databinding-common is). The app's view model only extends it, so it is an empty class.
package androidx.databinding;

public class BaseObservable {
}
