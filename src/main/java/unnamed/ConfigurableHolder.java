/*
 * A multi-purpose holder that implements many callback and factory interfaces and routes each call
 * to one stored target object. The kind byte, set by each constructor, records which role the
 * instance plays, and the constructors build or wrap the matching target. Most interface methods
 * cast target straight to the type they need, so calling a method that does not belong to the
 * instance's kind throws ClassCastException. Methods shared by several roles, such as onSubscribe,
 * onComplete, create and createLayer, switch on kind to pick the cast. For kind 8 the target
 * CodedOutput also points back to this holder, which the write methods rely on.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConfigurableHolder implements MenuPresenterCallback, ActionModeCallback, RegistrySupplier, MenuItemHoverListener, SubscriptionListener,
        LayerFactory, InstanceFactory, StreamRewinder, ViewModelFactory, ResultMapper, PageListener, ScrollListener, SingleEmitter {
    /**
     * Fallback message info factory used by the byte constructor when the descriptor factory
     * cannot be loaded.
     */
    public static final MessageInfoSource ROUTE_DEFAULT = new MessageInfoSource((byte) 1);
    public static final CombineFunction ROUTE_ALT = new CombineFunction((byte) 27);

    /**
     * Role tag: 25 stream, 26 context, 20 headers, 9 listener, 8 coded output, 15 TextView, 14
     * EditText, 6 bottom sheet; the byte constructor takes any value.
     */
    public final byte kind;
    /**
     * Object every interface method casts and delegates to; its type must match kind.
     */
    public final Object target;

    @Override
    public final androidx.activity.result.ActivityResultRegistry apply() {
        return (androidx.activity.result.ActivityResultRegistry) target;
    }

    /**
     * Kind 25: the stream is wrapped so reset and cleanup can work on it.
     */
    public ConfigurableHolder(InputStream inputStream, ArrayPool pool) {
        kind = 25;
        target = new RecyclableInputStream(inputStream, pool);
        ((RecyclableInputStream) target).mark(5*1024*1024);
    }

    public ConfigurableHolder(Context context) {
        kind = 26;
        ContextHolder shared = new ContextHolder(context, (byte) 2);
        target = shared;
    }

    /**
     * Kind 20: copies the alternating names and values into an array that toString reads in pairs.
     */
    public ConfigurableHolder(HeadersBuilder headersBuilder) {
        kind = 20;
        ArrayList<String> arrayList = headersBuilder.namesAndValues;
        target = (String[]) arrayList.toArray(new String[arrayList.size()]);
    }

    /**
     * Kind 9: only the listener is kept; the ChainedObservable argument is not stored.
     */
    public ConfigurableHolder(ChainedObservable chainedObservable, SubscriptionListener subscriptionListener) {
        kind = 9;
        target = subscriptionListener;
    }

    public ConfigurableHolder(CodedOutput output) {
        kind = 8;
        // Checked before storing, so a null output fails here rather than on the first write.
        ProtoInternal.checkNotNull(output, "output");
        this.target = output;
        // Back link from the output to this holder; writeGroup passes output.wrapper to the schema
        // so nested writes come back through this object.
        output.wrapper = this;
    }

    public ConfigurableHolder(TextView view) {
        kind = 15;
        target = new TextViewHelper(view);
    }

    public ConfigurableHolder(EditText editText) {
        kind = 14;
        target = new ActionCallbackHolder(editText, (byte) 14);
    }

    /**
     * General constructor for roles that need no setup; the caller must pair a kind with a target
     * of the matching type.
     */
    public ConfigurableHolder(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    public ConfigurableHolder(BottomSheetBehavior bottomSheetBehavior) {
        kind = 6;
        target = bottomSheetBehavior;
        final CallbackTask bottomSheetCallback = new CallbackTask(this, (byte) 4);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback);
    }

    /**
     * Kinds 1, 11 and 21 get their own target and return early; every other kind falls through and
     * gets a composite message info factory.
     */
    public ConfigurableHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                target = CollectionFactory.newInstance();
                return;
            case 11:
                target = new LoaderConfig((byte) 22);
                return;
            case 21:
                target = new LoaderRegistry((byte) 3);
                return;
            default:
                break;
        }
        MessageInfoFactory descriptorMessageInfoFactory;
        try {
            // Looks up the static getInstance of the descriptor factory by reflection; any
            // exception, including a missing class, falls back to ROUTE_DEFAULT.
            descriptorMessageInfoFactory = (MessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            descriptorMessageInfoFactory = ROUTE_DEFAULT;
        }

        // GENERATED is listed first and the descriptor or fallback factory second.
        MessageInfoFactory[] factoryList = new MessageInfoFactory[]{MessageInfoSource.GENERATED, descriptorMessageInfoFactory};
        CompositeFactory cmpFactory = new CompositeFactory();
        cmpFactory.factories = factoryList;
        target = cmpFactory;
    }

    @Override
    public final void onSubscribe(Cancellable schSubscription) {
        byte kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 9:
                ((SubscriptionListener) target).onSubscribe(schSubscription);
                return;
            case 10:
                Disposables.setReference(((AtomicReferenceHolder) ((ActionCallbackHolder) target).second), schSubscription);
                return;
            default:
                Disposables.setObserver((ObserverHolder) target, schSubscription);
        }
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Collections.sort(list, ((ItemComparator) target));
        return list;
    }

    @Override
    public final void onItemChanged(MenuBuilder menuBuilder, boolean z) {
        // For a submenu the whole menu tree is closed from its root before the presenter's
        // callback is told.
        if (menuBuilder instanceof SubMenu) {
            ((SubMenu) menuBuilder).parentMenu.getRootMenu().close(false);
        }
        final MenuPresenterCallback callback = ((MenuPresenter) target).callback;
        if (callback != null) {
            callback.onItemChanged(menuBuilder, z);
        }
    }

    @Override
    public final Object create() {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 16:
                PairHolder pair = (PairHolder) target;
                return new ConfiguredInstance((InstanceSource) pair.first, (TransportRuntimeParts) pair.second);
            default:
                final ObjectHolder objectHolder = (ObjectHolder) target;
                return new CompositeInstance((LazyProvider) objectHolder.second, (LazyProvider) objectHolder.third, (LazyProvider) objectHolder.fourth, (LazyProvider) objectHolder.first, (ParamProvider) objectHolder.fifth, (ParamProvider) objectHolder.sixth, (TransportRuntimeParts) objectHolder.seventh);
        }
    }

    @Override
    public final void cleanup() {
        ((RecyclableInputStream) target).release();
    }

    @Override
    public void onScrollChanged(int i) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        final MenuItemClickListener presenter = ((ActionMenuView) target).z;
        if (presenter == null) {
            return false;
        }
        ToolbarMenuListener listener = (ToolbarMenuListener) presenter;
        final CopyOnWriteArrayList<MenuProviderEntry> list = (CopyOnWriteArrayList<MenuProviderEntry>) listener.host.menuHost.providers;
        Iterator<MenuProviderEntry> iterator = list.iterator();

        while (iterator.hasNext()) {
            final MenuProviderEntry entry = iterator.next();
            if (entry.provider.onItemSelected(menuItem)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        final ToolbarMenuListener listener = ((ActionMenuView) target).u;
        if (listener != null) {
            listener.onMenuClosed(menuBuilder);
        }
    }

    @Override
    public final ModelLoader createLayer(TransportRuntimeParts factories) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 11:
                return new ConfiguredLoader((LoaderConfig) target, (byte) 1);
            default:
                return new RegistryLoader((LoaderRegistry) target);
        }
    }

    @Override
    public final void cancelPending(MenuBuilder menuBuilder, MenuEntry entry) {
        ((CascadingPopup) target).handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public final void scheduleShow(MenuBuilder menuBuilder, MenuEntry entry) {
        final CascadingPopup context = (CascadingPopup) target;
        final Handler handler = context.handler;

        // A null token clears all pending callbacks on the handler, not just this menu's.
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = context.showingMenus;
        int size = showingMenus.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            }
            if (menuBuilder == ((PopupInfo) showingMenus.get(i)).menu) {
                break;
            }
            i++;
        }
        // A menu that is not showing leaves nothing scheduled.
        if (i == -1) {
            return;
        }
        i++;
        // The popup shown after this menu, if there is one
        PopupInfo next = i < showingMenus.size() ? (PopupInfo) showingMenus.get(i) : null;
        handler.postAtTime(new DelayedMenuTask(this, next, entry, menuBuilder, (byte) 1), menuBuilder, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public final BaseViewModel createViewModel(Class cls, MutableParamsMap mutableParamsMap) {
        StateViewModel viewModel = null;
        for (final ViewModelInitializer initializer : (ViewModelInitializer[]) target) {
            initializer.getClass();
            if (StateViewModel.class.equals(cls)) {
                viewModel = new StateViewModel();
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        CheckHelpers.fail("No initializer set for given class ".concat(cls.getName()));
        return null;
    }

    @Override
    public final Object reset() {
        ((RecyclableInputStream) target).reset();
        return (RecyclableInputStream) target;
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public final boolean onSubMenuSelected(MenuBuilder menuBuilder) {
        MenuPresenter menuPresenter = ((MenuPresenter) target);
        if (menuBuilder == menuPresenter.menu) {
            return false;
        }
        MenuEntry entry = ((SubMenu) menuBuilder).item;
        MenuPresenterCallback callback = ((MenuPresenter) target).callback;
        if (callback != null) {
            return callback.onSubMenuSelected(menuBuilder);
        }
        return false;
    }

    @Override
    public final void onComplete() {
        byte kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 9:
                ((SubscriptionListener) target).onComplete();
                return;
            case 10:
                ((SubscriptionListener) ((ActionCallbackHolder) target).first).onComplete();
                return;
            default:
                ((ObserverHolder) target).downstream.onComplete();
        }
    }

    @Override
    public final void onError(Throwable th) {
        byte kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 9:
                ((SubscriptionListener) target).onError(th);
                return;
            case 10:
                ((SubscriptionListener) ((ActionCallbackHolder) target).first).onError(th);
                return;
            default:
                ((ObserverHolder) target).downstream.onError(th);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        ((ObserverHolder) target).downstream.onSuccess(obj);
    }

    public final void writeMessage(int i, LazyStringValue lazyField) throws IOException {
        final CodedOutput output = ((CodedOutput) target);
        output.writeBytes(i, lazyField);
    }

    public final void writeEnum(int i, int i2) throws IOException {
        final CodedOutput output = ((CodedOutput) target);
        output.writeInt32(i, i2);
    }

    public final void writeInt64(int i, long j) throws IOException {
        final CodedOutput output = ((CodedOutput) target);
        output.writeUInt64(i, j);
    }

    /**
     * Writes a group: a start tag (wire type 3), the message through the schema via
     * output.wrapper, then an end tag (wire type 4) with the same field number.
     */
    public final void writeGroup(int i, Object obj, MessageSchema schema) throws IOException {
        CodedOutput output = (CodedOutput) target;

        final MessageLite message = (MessageLite) obj;
        output.writeTag(i, 3);
        schema.writeTo(message, output.wrapper);
        output.writeTag(i, 4);
    }

    public final void writeFixed32(int i, int i2) throws IOException {
        ((CodedOutput) target).writeFixed32(i, i2);
    }

    @Override
    public final String toString() {
        switch (kind) {
            default:
                return super.toString();
            case 20:
                StringBuilder sb = new StringBuilder();
                String[] strArr = ((String[]) target);
                final int length = strArr.length;
                final int i = length / 2;
                for (int i2 = 0; i2 < i; i2++) {
                    String name;
                    String value;
                    final int i3;
                    final int i4 = i2 * 2;
                    if (i4 >= 0 && i4 < length) {
                        name = strArr[i4];
                    } else {
                        name = null;
                    }

                    if ((i3 = i4 + 1) >= 0 && i3 < length) {
                        value = strArr[i3];
                    } else {
                        value = null;
                    }

                    sb.append(name).append(": ").append(value).append("\n");
                }
                return sb.toString();
        }
    }

    public final void writeFixed64(int i, long j) throws IOException {
        final CodedOutput output = ((CodedOutput) target);
        output.writeFixed64(i, j);
    }

    public final void writeMessageField(int i, Object obj, MessageSchema schema) throws IOException {
        ((CodedOutput) target).writeMessage(i, (MessageLite) obj, schema);
    }
}
