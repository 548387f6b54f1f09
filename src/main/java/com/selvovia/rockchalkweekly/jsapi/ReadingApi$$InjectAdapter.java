/*
 * Builds ReadingApi instances in the same way as the LibraryApi adapter. attach resolves the
 * FolioViewModel binding and the FolioApiService members binding. get() passes the view model to
 * the public constructor and then forwards member injection to the base class binding, since
 * ReadingApi declares no injected fields itself.
 */
package com.selvovia.rockchalkweekly.jsapi;

import com.selvovia.rockchalkweekly.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger adapter.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi> implements MembersInjector<ReadingApi>, Provider<ReadingApi> {

	private Binding<FolioViewModel> folioViewModel;
	private Binding<FolioApiService> supertype;

	public ReadingApi$$InjectAdapter() {
		// True for singleton matches @Singleton on ReadingApi, so its active flag and mediator set
		// are reused wherever the graph supplies it.
		super("com.selvovia.rockchalkweekly.jsapi.ReadingApi", "members/com.selvovia.rockchalkweekly.jsapi.ReadingApi", true, ReadingApi.class);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void attach(Linker linker) {
		folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.selvovia.rockchalkweekly.folioview.model.FolioViewModel", ReadingApi.class);
		supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.selvovia.rockchalkweekly.jsapi.FolioApiService", ReadingApi.class, false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(folioViewModel);
		injectMembersBindings.add(supertype);
	}

	@Override
	public ReadingApi get() {
		ReadingApi result = new ReadingApi(folioViewModel.get());
		// Members are injected only after the constructor returns, so fields set by the
		// FolioApiService binding are still unset inside the ReadingApi constructor.
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(ReadingApi object) {
		supertype.injectMembers(object);
	}

}
