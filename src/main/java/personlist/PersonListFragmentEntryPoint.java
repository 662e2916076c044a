/*
 * Entry point Hilt installs in the fragment component; the base fragment casts its generated
 * component to it to inject PersonListFragment.
 */
package personlist;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;
import person.list.PersonListFragment;

@OriginatingElement(
    topLevelClass = PersonListFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PersonListFragmentEntryPoint {
  void injectPersonListFragment(PersonListFragment fragment);
}
