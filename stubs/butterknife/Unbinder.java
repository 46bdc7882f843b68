// Stand-in for butterknife.Unbinder (butterknife runtime): undoes the bindings that a *_ViewBinding made.
package butterknife;

public interface Unbinder {
    void unbind();

    Unbinder EMPTY = new Unbinder() {
        @Override
        public void unbind() {
        }
    };
}
