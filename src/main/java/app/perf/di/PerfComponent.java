/*
 * Component interface that exposes a single instance of type e_2.
 */
package app.perf.di;

import com.google.firebase.perf.e_2;

public interface PerfComponent {
  e_2 getPerformance();
}
