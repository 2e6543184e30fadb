package ownership;

/**
 * The menu's HinoNation item expanded in place: the HinoNation content of SocialLinksFragment.
 */
public class HinoNationDetailFragment extends SocialLinksFragment {
}
