/*
 * Binds a Credit and a Person to a person credits layout whose view fields come from
 * CreditItemBinding. Each setter ORs in its own dirty bit and requests a rebind; executeBindings
 * snapshots and clears the bits, then rewrites only the views tied to the changed variable.
 * photoView and jobView follow the credit, and biographyView, roleView and nameView follow the
 * person. invalidateAll stores bit 0x4, which passes both masks, so the first pass fills every
 * bound view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import adapters.TextBindingAdapters;
import com.core.extensions.AspectLockedImageView;
import com.core.extensions.ImageExtensionsKt;
import com.core.ui.ExpandableTextView;
import com.google.android.material.textview.MaterialTextView;
import com.norbelor.starone.R;
import com.uwetrottmann.tmdb2.entities.BasePerson;
import com.uwetrottmann.tmdb2.entities.Credit;
import com.uwetrottmann.tmdb2.entities.Person;

public final class PersonCreditsBindingImpl extends CreditItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ids are mapped to slots 5 to 17; slots 0 to 4 hold the root LinearLayout and the four
        // views whose binding tags are cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 5);
        sViewsWithIds.put(R.id.loading_job, 6);
        sViewsWithIds.put(R.id.knownfor_title, 7);
        sViewsWithIds.put(R.id.knowncredits_title, 8);
        sViewsWithIds.put(R.id.knowncredits, 9);
        sViewsWithIds.put(R.id.birthday_title, 10);
        sViewsWithIds.put(R.id.birthday, 11);
        sViewsWithIds.put(R.id.place_of_bith_title, 12);
        sViewsWithIds.put(R.id.biography_title, 13);
        sViewsWithIds.put(R.id.castDescription, 14);
        sViewsWithIds.put(R.id.recommendation_title, 15);
        sViewsWithIds.put(R.id.rv_casting_film, 16);
        // The person's name, written from the person (nameView).
        sViewsWithIds.put(R.id.person_name, 17);
    }

    /**
     * Bits: 0x1 credit changed, 0x2 person changed, 0x4 rebind everything. The all-ones start is
     * overwritten with 4 by invalidateAll in the constructor.
     */
    public long dirtyFlags = -1L;

    public PersonCreditsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 must be one more than the highest slot used (17), or mapping the views fails.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private PersonCreditsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ExpandableTextView) bindings[4]
                , (MaterialTextView) bindings[11]
                , (AspectLockedImageView) bindings[1]
                , (MaterialTextView) bindings[17]
                , (MaterialTextView) bindings[2]
                , (ContentLoadingProgressBar) bindings[6]
                , (MaterialTextView) bindings[3]
                , (RecyclerView) bindings[16]
        );
        // These two fields are set here rather than by the superclass constructor; slot 11 is the
        // very view object already handed to that constructor.
        this.creditCount = (MaterialTextView) bindings[9];
        // The birthday is the view characterView holds.
        this.birthdayView = (MaterialTextView) bindings[11];
        this.biographyView.setTag(null);
        this.photoView.setTag(null);
        this.jobView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.roleView.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings fill both groups of views even when no variable has been
        // set.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment discards pending 0x1 or 0x2 bits, but 4 alone satisfies both masks
            // used in executeBindings.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // variable ids: 2 = credit, 8 = person
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean status = true;
        switch (variableId) {
            // Id 8 expects a Person and id 2 a Credit; null is accepted, and any other type throws
            // ClassCastException at the cast.
            case 8: {
                setPerson((Person) variable);
                break;
            }
            case 2: {
                setCredit((Credit) variable);
                break;
            }
            default: {
                // Any other id returns false, meaning the layout has no such variable.
                status = false;
            }
        }
        return status;
    }

    @Override
    public final void setPerson(@Nullable Person item) {
        this.person = item;
        synchronized (this) {
            // ORing keeps any credit or full-rebind bit already pending.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setCredit(@Nullable Credit item) {
        this.credit = item;
        synchronized (this) {
            // Marks only the credit; the person views are not rewritten unless their bit is
            // pending as well.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot-and-clear happens under the lock, so a setter racing with the writes
            // below leaves its bit for a later pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Credit credit = this.credit;
        Person person = this.person;
        java.lang.String personBiography = null;
        java.lang.String creditDepartment = null;
        java.lang.String personProfilePath = null;
        java.lang.String creditJob = null;
        int creditJobJavaLangObjectNull = 0;
        boolean personJavaLangObjectNull = false;
        int personJavaLangObjectNull1 = 0;
        java.lang.String personPlaceOfBirth = null;
        java.lang.String personName = null;

        // Credit changed or full rebind. Example: setCredit(null) gives 0x1; 0x1 & 0x5 is non-zero
        // and the credit is null, so 0x80 is added and jobView later gets "".
        if ((dirtyFlags & 0x5L) != 0) {
            // If the value is null, assign new empty value, otherwise, pass the value
            creditJobJavaLangObjectNull = ((credit) != (null)) ? 1 : 0;
            if (creditJobJavaLangObjectNull != 0) {
                // 0x100 (credit present) allows the department read below; 0x80 records a null
                // credit.
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            BasePerson creditPerson = ((credit) != (null)) ? credit.person : null;
            // A missing credit or credit person leaves the photo path null.
            personProfilePath = ((creditPerson) != (null)) ? creditPerson.profile_path : null;
        }
        // Person changed or full rebind. Example: setPerson(null) gives 0x2, which passes 0x6, so
        // 0x8 and 0x20 are added and the three person views receive "".
        if ((dirtyFlags & 0x6L) != 0) {
            // If the value is null, assign new empty value, otherwise, pass the value
            personJavaLangObjectNull = (person) != (null);
            if (personJavaLangObjectNull) {
                // 0x10 gates place of birth and name, 0x40 gates the biography.
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
            }
            personJavaLangObjectNull1 = ((personJavaLangObjectNull) ? 1 : 0);
        }
        // These branch bits can only come from the person block above in this same call, since the
        // stored flags were cleared first; the null check still guards the dereference.
        personBiography = (((dirtyFlags & 0x40L) != 0) && (person) != (null)) ? person.biography : null;
        personPlaceOfBirth = (((dirtyFlags & 0x10L) != 0) && (person) != (null)) ? person.place_of_birth : null;
        personName = (((dirtyFlags & 0x10L) != 0) && (person) != (null)) ? person.name : null;
        // The department is what jobView will show, read only when bit 0x100 says the credit is
        // present.
        creditDepartment = (((dirtyFlags & 0x100L) != 0) && (credit) != (null)) ? credit.department : null;
        // A null person shows "" in the three views. When the person did not change, they stay
        // null and are never written, because the same mask 0x6 guards the setters below.
        if ((dirtyFlags & 0x6L) != 0) {
            // data binding null coalesce
            if (personJavaLangObjectNull1 == 0) {
                personPlaceOfBirth = "";
                personBiography = "";
                personName = "";
            }
        } else {
            personPlaceOfBirth = null;
            personBiography = null;
            personName = null;
        }
        // A null credit yields "" for jobView; otherwise the department passes through, possibly
        // null.
        if ((dirtyFlags & 0x5L) != 0) {
            // data binding null coalesce
            creditJob = (creditJobJavaLangObjectNull != 0) ? creditDepartment : "";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The biography goes straight to biographyView; the place of birth goes to roleView
            // and the name to nameView via TextBindingAdapters.setText.
            this.biographyView.setText(personBiography);
            TextBindingAdapters.setText(this.roleView, personPlaceOfBirth);
            TextBindingAdapters.setText(this.nameView, personName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The profile path, which may be null, is passed with "avatar" as loadImage's third
            // argument.
            ImageExtensionsKt.loadImage(this.photoView, personProfilePath, "avatar");
            TextBindingAdapters.setText(this.jobView, creditJob);
        }
    }
}
