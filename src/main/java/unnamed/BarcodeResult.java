/*
 * Writes a tree of place records into a Parcel in the keyed SafeParcelable format. BarcodeResult
 * is the root and holds a few scalars, an array of Points and one of each nested record. Listing
 * in turn holds an Address and arrays of Category, Review and TagList, and Details holds two
 * Stats. Every writeToParcel opens an object header, writes each field under its id and closes the
 * header. writeParcelable calls the nested object's own writeToParcel, so the tree is written
 * depth first. Reading runs the other way, through the creator each class assigns to CREATOR.
 */
package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bundle of place data; each field is written under a numbered id that
 * PlaceResponseCreator reads back, so ids must match on both sides.
 */
public final class BarcodeResult extends AbstractSafeParcelable
{

    /**
     * Android looks up this static CREATOR by name when unparcelling, so it must stay public
     * static and keep this name.
     */
    public static final Parcelable.Creator<BarcodeResult> CREATOR = new PlaceResponseCreator();
    public int code;
    public int count;
    public Category category;
    public Contact contact;
    public Details details;
    public Label label;
    public LatLng location;
    public Link link;
    public Listing listing;
    public NameValue nameValue;
    /**
     * Point is itself Parcelable, which lets the array go through writeParcelableArray under id 6.
     */
    public Point[] points;
    public Review review;
    public String subtitle;
    /**
     * Filled from the constructor parameter named title and written under id 3, just before
     * subtitle.
     */
    public String rawValue;

    /**
     * The no-argument constructor leaves every reference field null and every int at 0, the same
     * values the creator uses for ids that are absent.
     */
    public BarcodeResult()
    {
    }

    /**
     * Arrays and nested objects are stored as given and not copied, so later changes by the caller
     * show through.
     */
    public BarcodeResult(final int code, final String title, final String subtitle, final int count, final Point[] points, final Review review, final Category category, final Link link, final Label label, final NameValue nameValue, final LatLng location, final Details details, final Listing listing, final Contact contact) {
        super();
        this.code = code;
        // The argument named title is stored in rawValue; this class has no title field.
        this.rawValue = title;
        this.subtitle = subtitle;
        this.count = count;
        this.points = points;
        this.review = review;
        this.category = category;
        this.link = link;
        this.label = label;
        this.nameValue = nameValue;
        this.location = location;
        this.details = details;
        this.listing = listing;
        this.contact = contact;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        // The returned value marks where the object header sits and must be passed to the closing
        // call on the last line so the total length can be filled in.
        final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        // Field ids start at 2 and must stay unique; reusing an id would let the reader assign one
        // field's bytes to another.
        SafeParcelWriter.writeInt(parcel, 2, this.code);
        SafeParcelWriter.writeString(parcel, 3, this.rawValue);
        SafeParcelWriter.writeString(parcel, 4, this.subtitle);
        // Ids here follow the constructor's parameter order plus one. code, the first parameter,
        // takes id 2, and contact, the fourteenth, takes id 15, so any field's id can be checked
        // against its place in the signature.
        SafeParcelWriter.writeInt(parcel, 5, this.count);
        // The flags value n is passed down so nested Parcelables are written with the same flags
        // as their parent.
        SafeParcelWriter.writeParcelableArray(parcel, 6, this.points, n);
        // Nested objects are written under their own id, so a null field can be left out and read
        // back as null.
        SafeParcelWriter.writeParcelable(parcel, 7, this.review, n);
        SafeParcelWriter.writeParcelable(parcel, 8, this.category, n);
        SafeParcelWriter.writeParcelable(parcel, 9, this.link, n);
        SafeParcelWriter.writeParcelable(parcel, 10, this.label, n);
        SafeParcelWriter.writeParcelable(parcel, 11, this.nameValue, n);
        // location goes through writeParcelable like the other records, so its two doubles are
        // wrapped in a header of their own instead of being written inline.
        SafeParcelWriter.writeParcelable(parcel, 12, this.location, n);
        SafeParcelWriter.writeParcelable(parcel, 13, this.details, n);
        // listing is the deepest branch: it pulls in an Address and three arrays, and each element
        // it reaches opens its own nested header before its fields.
        SafeParcelWriter.writeParcelable(parcel, 14, this.listing, n);
        SafeParcelWriter.writeParcelable(parcel, 15, this.contact, n);
        // This must run after every field is written, because it patches the length recorded at
        // beginObjectHeader.
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
    }

    /**
     * Postal address within a Listing, written as strings under ids 2 to 8.
     */
    public static final class Address extends AbstractSafeParcelable
    {

        /**
         * CREATOR is assigned in the static block below, so it is set before the class is used for
         * unparcelling.
         */
        public static final Parcelable.Creator<Address> CREATOR;
        /**
         * Fields are declared alphabetically, but the writer follows constructor order, so
         * declaration order says nothing about ids.
         */
        public String city;
        public String country;
        public String district;
        public String neighborhood;
        public String postalCode;
        public String region;
        public String street;

        public Address() {
        }

        /**
         * Parameter order matches the ids: street 2, city 3, region 4, postalCode 5, country 6,
         * district 7 and neighborhood 8.
         */
        public Address(final String street, final String city, final String region, final String postalCode, final String country, final String district, final String neighborhood) {
            super();
            this.street = street;
            this.city = city;
            this.region = region;
            this.postalCode = postalCode;
            this.country = country;
            this.district = district;
            this.neighborhood = neighborhood;
        }

        static {
            // The static initializer runs once, when the class is first initialised, so every
            // later unparcelling call sees the same creator.
            CREATOR = new AddressCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            // The same header and close pattern is used here as in the outer class; ids here are
            // local to Address and may repeat numbers used by other classes.
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            // Only strings are written, so nothing in this method depends on the flags value n.
            SafeParcelWriter.writeString(parcel, 2, this.street);
            SafeParcelWriter.writeString(parcel, 3, this.city);
            SafeParcelWriter.writeString(parcel, 4, this.region);
            SafeParcelWriter.writeString(parcel, 5, this.postalCode);
            SafeParcelWriter.writeString(parcel, 6, this.country);
            SafeParcelWriter.writeString(parcel, 7, this.district);
            SafeParcelWriter.writeString(parcel, 8, this.neighborhood);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * A category as a numeric id and a label; Listing holds an array of these and BarcodeResult
     * holds a single one.
     */
    public static final class Category extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Category> CREATOR;
        /**
         * Written under id 2, before the label under id 3.
         */
        public int id;
        public String label;

        public Category() {
        }

        public Category(final int id, final String label) {
            super();
            this.id = id;
            this.label = label;
        }

        static {
            CREATOR = new CategoryCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeInt(parcel, 2, this.id);
            SafeParcelWriter.writeString(parcel, 3, this.label);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Contact data held entirely as strings; any field may be null and nothing here checks the
     * format of phone numbers or links.
     */
    public static final class Contact extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Contact> CREATOR;
        /**
         * Declared alphabetically; the ids come from constructor order instead, starting with name
         * at id 2.
         */
        public String city;
        public String country;
        public String email;
        public String facebook;
        public String fax;
        public String instagram;
        public String mobile;
        public String name;
        public String phone;
        public String postalCode;
        public String region;
        public String street;
        public String twitter;
        public String website;

        public Contact() {
        }

        /**
         * Takes fourteen parameters of the same type, so two swapped arguments still compile and
         * put a value in the wrong field; check each call against the parameter names.
         */
        public Contact(final String name, final String phone, final String email, final String website, final String fax, final String mobile, final String street, final String city, final String region, final String postalCode, final String country, final String twitter, final String facebook, final String instagram) {
            super();
            this.name = name;
            this.phone = phone;
            this.email = email;
            this.website = website;
            this.fax = fax;
            this.mobile = mobile;
            this.street = street;
            this.city = city;
            this.region = region;
            this.postalCode = postalCode;
            this.country = country;
            this.twitter = twitter;
            this.facebook = facebook;
            this.instagram = instagram;
        }

        static {
            CREATOR = new ContactCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            // Ids 2 to 15 follow the constructor's parameter order; ContactCreator, which is not
            // in this file, has to use the same mapping.
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeString(parcel, 2, this.name);
            SafeParcelWriter.writeString(parcel, 3, this.phone);
            SafeParcelWriter.writeString(parcel, 4, this.email);
            SafeParcelWriter.writeString(parcel, 5, this.website);
            SafeParcelWriter.writeString(parcel, 6, this.fax);
            SafeParcelWriter.writeString(parcel, 7, this.mobile);
            SafeParcelWriter.writeString(parcel, 8, this.street);
            SafeParcelWriter.writeString(parcel, 9, this.city);
            SafeParcelWriter.writeString(parcel, 10, this.region);
            SafeParcelWriter.writeString(parcel, 11, this.postalCode);
            SafeParcelWriter.writeString(parcel, 12, this.country);
            SafeParcelWriter.writeString(parcel, 13, this.twitter);
            SafeParcelWriter.writeString(parcel, 14, this.facebook);
            SafeParcelWriter.writeString(parcel, 15, this.instagram);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Text details and two Stats blocks; primaryStats and secondaryStats share a type but use
     * separate ids, 7 and 8.
     */
    public static final class Details extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Details> CREATOR;
        public String body;
        public String name;
        public Stats primaryStats;
        public Stats secondaryStats;
        public String shortName;
        public String slug;
        public String summary;

        public Details() {
        }

        /**
         * Parameter order gives the ids 2 to 8: name, summary, body, shortName and slug, then the
         * two Stats blocks.
         */
        public Details(final String name, final String summary, final String body, final String shortName, final String slug, final Stats primaryStats, final Stats secondaryStats) {
            super();
            this.name = name;
            this.summary = summary;
            this.body = body;
            this.shortName = shortName;
            this.slug = slug;
            this.primaryStats = primaryStats;
            this.secondaryStats = secondaryStats;
        }

        static {
            CREATOR = new DetailsCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeString(parcel, 2, this.name);
            SafeParcelWriter.writeString(parcel, 3, this.summary);
            SafeParcelWriter.writeString(parcel, 4, this.body);
            SafeParcelWriter.writeString(parcel, 5, this.shortName);
            SafeParcelWriter.writeString(parcel, 6, this.slug);
            // Each Stats opens a nested header of its own, so the two blocks stay apart even
            // though they carry the same fields.
            SafeParcelWriter.writeParcelable(parcel, 7, this.primaryStats, n);
            SafeParcelWriter.writeParcelable(parcel, 8, this.secondaryStats, n);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * The weight is written as an int under id 4 after the two strings; a reader that skips
     * unknown ids can still read older data.
     */
    public static final class Label extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Label> CREATOR;
        public String color;
        public String text;
        public int weight;

        public Label() {
        }

        /**
         * Takes text before color, matching ids 2 and 3, although the fields are declared with
         * color first.
         */
        public Label(final String text, final String color, final int weight) {
            super();
            this.text = text;
            this.color = color;
            this.weight = weight;
        }

        static {
            CREATOR = new LabelCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeString(parcel, 2, this.text);
            SafeParcelWriter.writeString(parcel, 3, this.color);
            SafeParcelWriter.writeInt(parcel, 4, this.weight);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Two strings, url under id 2 and title under id 3, following the constructor rather than the
     * declaration order.
     */
    public static final class Link extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Link> CREATOR;
        public String title;
        public String url;

        public Link() {
        }

        /**
         * url comes first here, so a call with the two arguments reversed stores the title as the
         * address without any error.
         */
        public Link(final String url, final String title) {
            super();
            this.url = url;
            this.title = title;
        }

        static {
            CREATOR = new LinkCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeString(parcel, 2, this.url);
            SafeParcelWriter.writeString(parcel, 3, this.title);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Coordinates are written as doubles; the default constructor gives 0.0 and 0.0, which cannot
     * be told apart from a real point at that position.
     */
    public static final class LatLng extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<LatLng> CREATOR;
        /**
         * Stored as given; nothing here holds latitude within plus or minus 90 or longitude within
         * plus or minus 180.
         */
        public double latitude;
        public double longitude;

        public LatLng() {
        }

        public LatLng(final double latitude, final double longitude) {
            super();
            this.latitude = latitude;
            this.longitude = longitude;
        }

        static {
            CREATOR = new LatLngCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            // writeDouble puts the full 64-bit value into the parcel, so the coordinates are read
            // back unchanged.
            SafeParcelWriter.writeDouble(parcel, 2, this.latitude);
            SafeParcelWriter.writeDouble(parcel, 3, this.longitude);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Groups the address, text and arrays of nested records; arrays may be null, and null is the
     * reader's value for an id that is absent.
     */
    public static final class Listing extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Listing> CREATOR;
        public Address address;
        public Category[] categories;
        public String description;
        /**
         * Plain strings, written with writeStringArray under id 7, between the reviews and the tag
         * lists.
         */
        public String[] photos;
        public Review[] reviews;
        public String title;
        public TagList[] tagLists;

        public Listing() {
        }

        /**
         * Parameter order gives the ids 2 to 8: address, title, description, categories, reviews,
         * photos, tagLists.
         */
        public Listing(final Address address, final String title, final String description, final Category[] categories, final Review[] reviews, final String[] photos, final TagList[] tagLists) {
            super();
            this.address = address;
            this.title = title;
            this.description = description;
            this.categories = categories;
            this.reviews = reviews;
            this.photos = photos;
            this.tagLists = tagLists;
        }

        static {
            CREATOR = new ListingCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            // The address is written first, and it nests a whole Address header inside this
            // Listing's header.
            SafeParcelWriter.writeParcelable(parcel, 2, this.address, n);
            SafeParcelWriter.writeString(parcel, 3, this.title);
            SafeParcelWriter.writeString(parcel, 4, this.description);
            SafeParcelWriter.writeParcelableArray(parcel, 5, this.categories, n);
            SafeParcelWriter.writeParcelableArray(parcel, 6, this.reviews, n);
            // Plain string arrays are written by a different helper than arrays of Parcelables.
            SafeParcelWriter.writeStringArray(parcel, 7, this.photos);
            SafeParcelWriter.writeParcelableArray(parcel, 8, this.tagLists, n);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * A pair of strings, name under id 2 and value under id 3, in constructor order.
     */
    public static final class NameValue extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<NameValue> CREATOR;
        public String name;
        public String value;

        public NameValue() {
        }

        public NameValue(final String name, final String value) {
            super();
            this.name = name;
            this.value = value;
        }

        static {
            CREATOR = new NameValueCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeString(parcel, 2, this.name);
            SafeParcelWriter.writeString(parcel, 3, this.value);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * A single review; rating is a plain int with no range check, and date is kept as an unparsed
     * string.
     */
    public static final class Review extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Review> CREATOR;
        /**
         * Fields are alphabetical, but the writer puts rating first as id 2, then author 3, text 4
         * and date 5, following the constructor.
         */
        public String author;
        public String date;
        public int rating;
        public String text;

        public Review() {
        }

        public Review(final int rating, final String author, final String text, final String date) {
            super();
            this.rating = rating;
            this.author = author;
            this.text = text;
            this.date = date;
        }

        static {
            CREATOR = new ReviewCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeInt(parcel, 2, this.rating);
            SafeParcelWriter.writeString(parcel, 3, this.author);
            SafeParcelWriter.writeString(parcel, 4, this.text);
            SafeParcelWriter.writeString(parcel, 5, this.date);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * Counters and a flag; the counters are ints with no bounds check, so negative values pass
     * through unchanged.
     */
    public static final class Stats extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<Stats> CREATOR;
        /**
         * Declared alphabetically; writeToParcel follows the constructor instead, so clicks is the
         * last counter written, under id 7.
         */
        public int clicks;
        public int comments;
        public boolean featured;
        public String label;
        public int likes;
        public int saves;
        public int shares;
        public int views;

        public Stats() {
        }

        /**
         * Six ints in a row, views through clicks, take ids 2 to 7; swapping two of them compiles
         * without complaint and files each count under the other's id.
         */
        public Stats(final int views, final int likes, final int shares, final int comments, final int saves, final int clicks, final boolean featured, final String label) {
            super();
            this.views = views;
            this.likes = likes;
            this.shares = shares;
            this.comments = comments;
            this.saves = saves;
            this.clicks = clicks;
            this.featured = featured;
            this.label = label;
        }

        static {
            CREATOR = new StatsCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeInt(parcel, 2, this.views);
            SafeParcelWriter.writeInt(parcel, 3, this.likes);
            SafeParcelWriter.writeInt(parcel, 4, this.shares);
            SafeParcelWriter.writeInt(parcel, 5, this.comments);
            SafeParcelWriter.writeInt(parcel, 6, this.saves);
            SafeParcelWriter.writeInt(parcel, 7, this.clicks);
            // The boolean has its own writer, and StatsCreator reads it back with the matching
            // boolean reader under id 8.
            SafeParcelWriter.writeBoolean(parcel, 8, this.featured);
            // label follows the flag as id 9, the highest id in this class.
            SafeParcelWriter.writeString(parcel, 9, this.label);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    /**
     * A group id paired with its tag strings; tags may be null.
     */
    public static final class TagList extends AbstractSafeParcelable
    {

        public static final Parcelable.Creator<TagList> CREATOR;
        /**
         * Written first, under id 2, before the tags.
         */
        public int groupId;
        public String[] tags;

        public TagList() {
        }

        public TagList(final int groupId, final String[] tags) {
            super();
            this.groupId = groupId;
            this.tags = tags;
        }

        static {
            CREATOR = new TagListCreator();
        }

        @Override
        public final void writeToParcel(final Parcel parcel, final int n) {
            final int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel, 20293);
            SafeParcelWriter.writeInt(parcel, 2, this.groupId);
            // tags goes through writeStringArray, the same helper Listing uses for photos.
            SafeParcelWriter.writeStringArray(parcel, 3, this.tags);
            SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
        }
    }
}
