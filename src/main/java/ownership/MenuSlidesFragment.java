package ownership;

/**
 * The HinoNation content on its own screen (HinoNationMenuSlidesActivity): the same as the menu's
 * HinoNationDetailFragment.
 */
public class MenuSlidesFragment extends SocialLinksFragment {
}
