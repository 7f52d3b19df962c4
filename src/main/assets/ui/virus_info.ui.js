{"clazz": "com.velsavan.utils.hud.builders.MGB", "index": "virus_info", "align": 1, "w": 600, "h": 700, "childs": [
  {"class": "com.velsavan.utils.hud.builders.IB", "align": 1, "drawable": "panel_m"},
  {"class": "com.velsavan.utils.hud.builders.LB", "index": "name", "y": 30, "align": 3, "text": "", "fontKey": "font_white", "fontScale": 2.6, "color": "ffe066"},
  {"class": "com.velsavan.utils.hud.builders.IB", "index": "icon", "y": 100, "align": 3, "drawable": "pedia_ic_virus"},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "desc_info", "y": 220, "align": 3, "w": 540, "h": 120, "childs": [
    {"class": "com.velsavan.utils.hud.builders.LB", "align": 10, "text": "Info", "fontKey": "font_white", "fontScale": 2, "color": "ffe066"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "desc", "y": 45, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "desc_tip", "y": 360, "align": 3, "w": 540, "h": 120, "childs": [
    {"class": "com.velsavan.utils.hud.builders.LB", "align": 10, "text": "Tip", "fontKey": "font_white", "fontScale": 2, "color": "ffe066"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "desc", "y": 45, "align": 10, "text": "", "fontKey": "font_white", "fontScale": 2}
  ]},
  {"class": "com.velsavan.utils.hud.builders.MGB", "index": "info", "y": 520, "align": 3, "w": 300, "h": 60, "childs": [
    {"class": "com.velsavan.utils.hud.builders.LB", "align": 9, "text": "Unlock", "fontKey": "font_white", "fontScale": 2},
    {"class": "com.velsavan.utils.hud.builders.IB", "x": 150, "align": 9, "drawable": "ic_diamond"},
    {"class": "com.velsavan.utils.hud.builders.LB", "index": "diamond", "x": 200, "align": 9, "text": "0", "fontKey": "font_white", "fontScale": 2}
  ]}
]}
