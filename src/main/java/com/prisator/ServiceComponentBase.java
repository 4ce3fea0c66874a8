/*
 * Abstract supertype listing the Hilt view-model component and view-model factory entry-point
 * interfaces.
 */
package com.prisator;

public abstract class ServiceComponentBase implements dagger.hilt.android.components.ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
}
